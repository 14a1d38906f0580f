/*
 * Sends from client to server the bench slot a player picks to become their new active Pokémon.
 * Unlike a retreat, it is delivered as the answer to a request of type NEW_ACTIVE, so the game
 * receives it through its general answer path.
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
 * A player whose active Pokémon was knocked out (or scooped up) puts a benched one in its place.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SwitchPacket extends AbstractTCGPacket {
    private int benchIndex;

    public SwitchPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SwitchPacket(int benchIndex) {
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
        // Any missing link (no sender, no game, or no player state for the sender) leaves player
        // null, and the packet is dropped.
        ServerPlayer sender = context.getSender();
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        // The single index is wrapped in a one-element list because answer takes a list of
        // choices; for example, bench slot 2 arrives as [2].
        game.answer(player, DuelRequest.Type.NEW_ACTIVE, Lists.newArrayList(this.benchIndex));
    }
}
