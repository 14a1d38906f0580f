/*
 * End table block entity holding an inventory and an integer animation frame, where frame 15
 * counts as open. Saving, the update tag and sendAnimation all collapse the frame to two values: 1
 * to 29 becomes 15 and anything else becomes 0. Loading and onDataPacket set the frame directly
 * from that stored value. sendAnimation also adds an Animation string, which onDataPacket uses to
 * pick between the drawer methods.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EndTableTileEntity extends InventoryTileEntity implements IFrameCounter {
    public int frame;

    public EndTableTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.END_TABLE.get(),"EndTable", 2, blockPos, blockState);
        frame = 0;
    }

    public void closeDrawer() {
        if (frame != 15) {
            return;
        }
    }


    public void openDrawer() {
        if (frame != 0 && frame != 30) {
            return;
        }
    }

    public boolean isOpen() {
        return frame == 15;
    }

    @Override
    public int getFrame() {
        return frame;
    }

    @Override
    public void setFrame(int frame) {
        this.frame = frame;
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.setFrame(nbt.m_128451_("frame"));
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        // Example: a frame of 7 is saved as 15 and a frame of 30 as 0, so a reload never resumes
        // partway through an animation.
        if (this.frame <= 29 && this.frame >= 1) {
            nbt.m_128405_("frame", 15);
        } else {
            nbt.m_128405_("frame", 0);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        // The update tag is the full save output, so it carries the superclass data along with the
        // collapsed frame.
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void sendAnimation(String animation) {
        CompoundTag nbt = new CompoundTag();
        if (this.frame <= 29 && this.frame >= 1) {
            nbt.m_128405_("frame", 15);
        } else {
            nbt.m_128405_("frame", 0);
        }

        nbt.m_128359_("Animation", animation);
        // The lambda ignores its argument and returns the tag built above, so the packet carries
        // only the frame and animation.
        ClientboundBlockEntityDataPacket pack = ClientboundBlockEntityDataPacket.m_195642_(this, blockEntity -> nbt);
        this.f_58857_.m_7654_().m_6846_().m_11241_(null, (double)this.f_58858_.m_123341_(), (double)this.f_58858_.m_123342_(), (double)this.f_58858_.m_123343_(), 20.0D, this.f_58857_.m_46472_(), pack);
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag nbt = pkt.m_131708_();
        // The frame is set before the drawer call, so openDrawer and closeDrawer see the sent
        // value of 0 or 15.
        this.setFrame(nbt.m_128451_("frame"));
        // Tag type 8 is a string tag; any Animation value other than "open" is treated as a close.
        if (nbt.m_128425_("Animation", 8)) {
            if (nbt.m_128461_("Animation").equals("open")) {
                this.openDrawer();
            } else {
                this.closeDrawer();
            }
        }

    }

    @Override
    public int m_6643_() {
        return 18;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("EndTable");
    }

    /**
     * Delegates to getUpdatePacket, so both routes produce the same packet.
     */
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
