/*
 * Client-to-server packet with the index of the face-down prize card a player took, passed to the
 * sender's game as a PRIZE answer.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.DuelRequest;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player takes one of their face-down prize cards.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PrizeSelectorToServerPacket extends AbstractTCGPacket {
    /**
     * Position among the player's prize cards.
     */
    private int prizeIndex;

    public PrizeSelectorToServerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public PrizeSelectorToServerPacket(int prizeIndex) {
        this();
        this.prizeIndex = prizeIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Sent as one int, and decode reads it back the same way.
        buffer.writeInt(this.prizeIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.prizeIndex = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        // Dropped when the sender is not a player in a game.
        if (player == null) {
            return;
        }
        // Wrapped in a one-element list to fit the common answer method, which handles the index
        // itself.
        game.answer(player, DuelRequest.Type.PRIZE, Lists.newArrayList(this.prizeIndex));
    }
}
