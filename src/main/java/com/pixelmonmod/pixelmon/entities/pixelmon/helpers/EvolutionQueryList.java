/*
 * Keeps the pending evolution queries in one shared list, guarded by the class lock on each method
 * that touches it. Answers are matched by both Pokémon UUID and owner UUID, so a player can act
 * only on their own Pokémon, and at most one query per Pokémon is kept. Accepting takes the query
 * out under the lock and runs the evolution after the lock is released, while declining only takes
 * it out.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.helpers;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * The evolutions waiting for their owners' answers.
 */
public class EvolutionQueryList {
    private static final List<EvolutionQuery> QUERIES = Lists.newArrayList();

    public static synchronized void add(EvolutionQuery query) {
        // Any earlier query for the same Pokémon is dropped, so the newest question wins.
        QUERIES.removeIf(q -> Objects.equals(q.getPokemonUUID(), query.getPokemonUUID()));
        QUERIES.add(query);
    }

    /**
     * @return the first query waiting for this player, or null
     */
    @Nullable
    public static synchronized EvolutionQuery get(ServerPlayer player) {
        for (EvolutionQuery query : QUERIES) {
            // Players are compared by UUID rather than by object, so a different ServerPlayer
            // object for the same player still matches.
            if (query.player != null && Objects.equals(query.player.m_20148_(), player.m_20148_())) {
                return query;
            }
        }
        return null;
    }

    @Nullable
    private static synchronized EvolutionQuery take(ServerPlayer player, UUID pokemonUUID) {
        for (EvolutionQuery query : QUERIES) {
            if (Objects.equals(query.getPokemonUUID(), pokemonUUID) && query.player != null && Objects.equals(query.player.m_20148_(), player.m_20148_())) {
                // Removing inside the loop does no harm because the method returns right after.
                QUERIES.remove(query);
                return query;
            }
        }
        return null;
    }

    public static void acceptQuery(ServerPlayer player, UUID pokemonUUID) {
        EvolutionQuery query = take(player, pokemonUUID);
        if (query != null) {
            // accept runs after take has released the lock.
            query.accept();
        }
    }

    public static void declineQuery(ServerPlayer player, UUID pokemonUUID) {
        take(player, pokemonUUID);
    }

    /**
     * Sends the Pokémon out beside its owner so the evolution can be watched.
     */
    public static synchronized void spawnPokemon(ServerPlayer player, UUID pokemonUUID) {
        for (EvolutionQuery query : QUERIES) {
            if (Objects.equals(query.getPokemonUUID(), pokemonUUID) && query.player != null && Objects.equals(query.player.m_20148_(), player.m_20148_())) {
                // The query stays in the list, so the owner can still answer it.
                query.pokemon.getOrSpawnPixelmon(player);
                return;
            }
        }
    }

    public static synchronized void removeQueries(ServerPlayer player) {
        // Drops every query this player was asked, without applying any of them.
        QUERIES.removeIf(q -> q.player != null && Objects.equals(q.player.m_20148_(), player.m_20148_()));
    }
}
