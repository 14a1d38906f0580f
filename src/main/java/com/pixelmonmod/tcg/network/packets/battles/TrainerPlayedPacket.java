/*
 * Sends from client to server the hand slot of a played trainer card, together with the board
 * targets it is played on, and hands both to the sender's game. The wire form is the hand index,
 * then a target count, then each target written by BoardTarget itself. Decode reads back exactly
 * that many targets.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player plays a trainer card of their hand, with the Pokémon it is played on.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class TrainerPlayedPacket extends AbstractTCGPacket {
    private int handIndex;
    /**
     * Starts as an empty list, so an instance built with the no-argument constructor still
     * encodes, as a count of zero.
     */
    private List<BoardTarget> targets = Lists.newArrayList();

    public TrainerPlayedPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public TrainerPlayedPacket(int handIndex, List<BoardTarget> targets) {
        this();
        this.handIndex = handIndex;
        this.targets = targets;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.handIndex);
        // The count goes first so that decode knows how many BoardTarget.read calls to make; a
        // list with no targets sends just a zero.
        buffer.writeInt(this.targets.size());
        for (BoardTarget target : this.targets) {
            target.write(buffer);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.handIndex = buffer.readInt();
        int size = buffer.readInt();
        // A fresh list is made before reading, so targets left on a reused instance never carry
        // over.
        this.targets = Lists.newArrayList();
        for (int i = 0; i < size; i++) {
            this.targets.add(BoardTarget.read(buffer));
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        game.playTrainer(player, this.handIndex, this.targets);
    }
}
