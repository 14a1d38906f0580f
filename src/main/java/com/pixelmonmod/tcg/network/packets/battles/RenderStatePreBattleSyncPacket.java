/*
 * Carries a battle controller's position and the two seat names from server to client, where the
 * handler finds the controller at that position and stores the names on it. Encode and decode
 * handle the three fields in one fixed order. The no-argument constructor serves decoding, and its
 * fields stay unset until decode fills them.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.client.gui.duel.TCGScreen;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Who sits at a battle controller before the duel begins (an empty name for a free seat).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RenderStatePreBattleSyncPacket extends AbstractTCGPacket {
    private BlockPos pos;
    private String firstPlayer;
    private String secondPlayer;

    public RenderStatePreBattleSyncPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RenderStatePreBattleSyncPacket(BlockPos pos, String firstPlayer, String secondPlayer) {
        this();
        this.pos = pos;
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The write order here (position, then first name, then second name) must match the read
        // order in decode; swapping two writes would swap the seats on the client.
        buffer.m_130064_(this.pos);
        buffer.m_130070_(this.firstPlayer);
        buffer.m_130070_(this.secondPlayer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.firstPlayer = buffer.m_130277_();
        this.secondPlayer = buffer.m_130277_();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // If TCGScreen.getController finds no controller for the position, the names are dropped
        // rather than kept for later.
        BattleOwnedTileEntityController controller = TCGScreen.getController(this.pos);
        if (controller == null) {
            return;
        }
        controller.setSeatNames(this.firstPlayer, this.secondPlayer);
    }
}
