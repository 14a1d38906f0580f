/*
 * Keeps at most one open party selection per player, keyed by the player's UUID in a
 * ConcurrentHashMap so the map can be read and written from several threads. Adding a selection
 * replaces any earlier one for the same player, and removing it ends the selection.
 */
package com.pixelmonmod.pixelmon.api.selection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Open party selections by player: the Pokémon offered (by index) and what to do with the choice.
 * SelectionResponsePacket looks the selection up, hands the chosen Pokémon to the consumer and
 * removes it.
 */
public class PartySelectionFactory {
    private static final Map<UUID, SelectionData> SELECTIONS = new ConcurrentHashMap<>();

    /**
     * A null player counts as not selecting.
     */
    public static boolean inSelection(ServerPlayer player) {
        return player != null && SELECTIONS.containsKey(player.m_20148_());
    }

    public static SelectionData getSelectionConsumer(ServerPlayer player) {
        return player == null ? null : SELECTIONS.get(player.m_20148_());
    }

    /**
     * Unlike the other methods, this does not check for null, so player must be non-null.
     */
    public static void addSelection(ServerPlayer player, SelectionData data) {
        SELECTIONS.put(player.m_20148_(), data);
    }

    public static void removeSelection(ServerPlayer player) {
        if (player != null) {
            SELECTIONS.remove(player.m_20148_());
        }
    }

    public static class SelectionData {
        private final List<Pokemon> pokemon;
        private final BiConsumer<ServerPlayer, List<Pokemon>> consumer;

        public SelectionData(List<Pokemon> pokemon, BiConsumer<ServerPlayer, List<Pokemon>> consumer) {
            // Copies the list, so later changes to the caller's list do not alter the Pokémon on
            // offer.
            this.pokemon = new ArrayList<>(pokemon);
            this.consumer = consumer;
        }

        public List<Pokemon> getPokemon() {
            return this.pokemon;
        }

        public BiConsumer<ServerPlayer, List<Pokemon>> getConsumer() {
            return this.consumer;
        }
    }
}
