/*
 * Sends the bench slot a player chose to retreat into from client to server. There the sender is
 * resolved to their game and player state, and the retreat is passed to the game. The index
 * travels as a raw int and gets no range check here; it reaches the game unchanged.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player retreats their active Pokémon, switching it with a benched one.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RetreatAndSwitchPacket extends AbstractTCGPacket {
    private int benchIndex;

    public RetreatAndSwitchPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RetreatAndSwitchPacket(int benchIndex) {
        this();
        this.benchIndex = benchIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.benchIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.benchIndex = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The lookups chain through nulls: a missing sender, no game for the sender, or a sender
        // who is not a player in that game each leave player null, and the packet is ignored.
        ServerPlayer sender = context.getSender();
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        game.retreat(player, this.benchIndex);
    }
}
