/*
 * Client-to-server packet with no payload, telling the sender's game that its player has seen the
 * coin flips shown to them.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player has seen the coin flips shown to them.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CoinFlipAckPacket extends AbstractTCGPacket {

    /**
     * Nothing is encoded, because the sender identifies the player.
     */
    public CoinFlipAckPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // The game is found from the sender and the player from the game; a null at either step
        // ends handling.
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        // Passed only the player, because the acknowledgement carries no data.
        game.acknowledgeCoinFlips(player);
    }
}
