/*
 * Carries a player's answer to a party selection from client to server and hands it to the waiting
 * selection callback. The chosen party indices are sent behind a presence flag, so a null list (no
 * answer) stays distinct from an empty one. On the server the indices are mapped onto the Pokémon
 * list stored with the pending selection. The callback receives the mapped list, and the pending
 * selection is then removed whether or not anything was chosen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.selection.PartySelectionFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Collections;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SelectionResponsePacket extends AbstractPixelmonPacket {

    /**
     * Indices into the pending selection's Pokémon list; decode sets it to null or to a fresh list
     * depending on the leading flag.
     */
    private List<Integer> selected;

    public SelectionResponsePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public SelectionResponsePacket(List<Integer> selected) {
        this();
        this.selected = selected;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        // A false flag means the sender wrote a null list, so no count or indices follow.
        if (!buf.readBoolean()) {
            this.selected = null;
            return;
        }
        this.selected = Lists.newArrayList();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            this.selected.add(buf.readInt());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        // The flag is written first so decode knows whether a count and indices follow; encode and
        // decode must keep this order.
        buf.writeBoolean(this.selected != null);
        if (this.selected == null) {
            return;
        }
        buf.writeInt(this.selected.size());
        for (Integer value : this.selected) {
            buf.writeInt(value);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (context.getSender() == null) {
            return;
        }
        // Responses from players with no pending selection are dropped without touching anything.
        if (!PartySelectionFactory.inSelection(context.getSender())) {
            return;
        }
        PartySelectionFactory.SelectionData selectionConsumer = PartySelectionFactory.getSelectionConsumer(context.getSender());
        if (selectionConsumer == null) {
            return;
        }
        // A null answer still calls the callback, with an empty list, so the waiting code hears
        // back before the selection is cleared.
        if (this.selected == null) {
            if (selectionConsumer.getConsumer() != null) {
                selectionConsumer.getConsumer().accept(context.getSender(), Collections.emptyList());
            }
            PartySelectionFactory.removeSelection(context.getSender());
            return;
        }
        List<Pokemon> pokemon = selectionConsumer.getPokemon();
        List<Pokemon> selected = Lists.newArrayList();
        for (Integer integer : this.selected) {
            // Out-of-range indices are skipped rather than failing. With a three-Pokémon list,
            // indices [0, 5, 2] yield the Pokémon at 0 and 2. A repeated index adds the same
            // Pokémon twice.
            if (integer == null || integer < 0 || integer >= pokemon.size()) {
                continue;
            }
            selected.add(pokemon.get(integer));
        }
        if (selectionConsumer.getConsumer() != null) {
            selectionConsumer.getConsumer().accept(context.getSender(), selected);
        }
        PartySelectionFactory.removeSelection(context.getSender());
    }
}
