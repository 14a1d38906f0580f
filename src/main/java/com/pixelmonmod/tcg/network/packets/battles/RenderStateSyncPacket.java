/*
 * Sends a controller's board state as a CompoundTag to clients. There it is read into that
 * controller's render state, the copy the board shows to everyone around it, and not the player's
 * own client state. Encode and decode keep the position-then-tag order in step.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * What the board of a battle controller shows to the players around it (both hands hidden).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RenderStateSyncPacket extends AbstractTCGPacket {
    private BlockPos pos;
    private CompoundTag state;

    public RenderStateSyncPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RenderStateSyncPacket(BlockPos pos, CompoundTag state) {
        this();
        this.pos = pos;
        this.state = state;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.m_130079_(this.state);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.state = buffer.m_130260_();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        // getRenderState returns the controller's final field, so each sync passes its tag to the
        // same object rather than to a newly created one.
        controller.getRenderState().read(this.state);
    }
}
