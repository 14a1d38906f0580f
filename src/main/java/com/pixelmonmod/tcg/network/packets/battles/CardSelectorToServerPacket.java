/*
 * Client-to-server packet carrying the positions of the cards a player picked in answer to a
 * card-selection request. The list goes on the wire as a count followed by that many ints, and on
 * the server it is passed to the sender's game as a SELECT_CARDS answer.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.DuelRequest;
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
 * A player picks cards they were asked to pick, by their position among the offered cards (in
 * the order picked).
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CardSelectorToServerPacket extends AbstractTCGPacket {
    /**
     * Empty until a list is given to the constructor or read by decode.
     */
    private List<Integer> selected = Lists.newArrayList();

    /**
     * Leaves the selection empty; decode fills it in.
     */
    public CardSelectorToServerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * Keeps the given list rather than copying it.
     */
    public CardSelectorToServerPacket(List<Integer> selected) {
        this();
        this.selected = selected;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count goes first so that decode knows how many indices to read back.
        buffer.writeInt(this.selected.size());
        for (int index : this.selected) {
            buffer.writeInt(index);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        // A new list is made so that the decoded indices do not add onto an earlier selection.
        this.selected = Lists.newArrayList();
        for (int i = 0; i < size; i++) {
            this.selected.add(buffer.readInt());
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // Each step yields null if the one before did: no sender, a sender in no game, or a sender
        // who is not one of its players.
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        // Whether the indices fit the open request is left to the game's answer method.
        game.answer(player, DuelRequest.Type.SELECT_CARDS, this.selected);
    }
}
