/*
 * Gives a block entity an optional owner id string and carries it through two write/read method
 * pairs and the update packet. Each writer stores it under the Owner key only when it is set. Each
 * reader replaces it only when that key is present, so the same rules hold for every path.
 */
package com.pixelmonmod.tcg.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class OwnedTileEntity extends BlockEntity {

    private static final String OWNER_KEY = "Owner";

    /**
     * Null means no owner. It is the only state these methods share, and nothing here checks its
     * format.
     */
    private String ownerId = null;

    public OwnedTileEntity(BlockEntityType<?> type, BlockPos blockPos, BlockState state) {
        super(type, blockPos, state);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet's tag comes from serializeNBT, so it holds the owner along with whatever the
        // superclass writes. onDataPacket feeds that tag back through deserializeNBT on the
        // receiving side.
        return ClientboundBlockEntityDataPacket.m_195642_(this, blockEntity -> this.serializeNBT());
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A packet without a tag is ignored, keeping the current state.
        CompoundTag nbt = pkt.m_131708_();
        if (nbt == null) {
            return;
        }
        this.deserializeNBT(nbt);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = super.serializeNBT();
        // Without an owner the key is simply left out, so a missing key means no owner.
        if (this.ownerId != null) {
            nbt.m_128359_(OWNER_KEY, this.ownerId);
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        super.deserializeNBT(nbt);
        // If the key is absent the previous owner is kept rather than cleared.
        if (nbt.m_128441_(OWNER_KEY)) {
            this.ownerId = nbt.m_128461_(OWNER_KEY);
        }
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        // This applies the same omit-when-null rule as serializeNBT, to the tag passed in after
        // the superclass has filled it.
        if (this.ownerId != null) {
            nbt.m_128359_(OWNER_KEY, this.ownerId);
        }
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // This mirrors deserializeNBT, so a tag written for an unowned block does not clear an
        // owner set here.
        if (nbt.m_128441_(OWNER_KEY)) {
            this.ownerId = nbt.m_128461_(OWNER_KEY);
        }
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    /**
     * Passing null makes the next write leave the Owner key out.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Packet m_58483_() {
        // This delegates, so both packet methods return a packet built from serializeNBT.
        return this.getUpdatePacket();
    }
}
