/*
 * Common contract for team sources: each supplier names its own codec and builds a new
 * PartyStorage, and static factories create the built-in kinds.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Collection;
import java.util.List;

public interface TeamSupplier {

    /**
     * Encoding wraps a supplier's codec in a TeamSupplierType written with the registry codec;
     * decoding reads that type first and parses the rest with its codec.
     */
    Codec<TeamSupplier> CODEC = PixelmonRegistry.getTeamSupplierRegistry().getCodec()
            .dispatch(teamSupplier -> new TeamSupplierType<>(teamSupplier.codec()), TeamSupplierType::codec);

    Codec<? extends TeamSupplier> codec();

    PartyStorage build();

    static TeamSupplier pokePaste(String url) {
        return new PokePasteTeamSupplier(url);
    }

    static TeamSupplier pokemonSpec(String... specs) {
        return pokemonSpec(List.of(specs));
    }

    static TeamSupplier pokemonSpec(Collection<String> specs) {
        // List.copyOf takes an immutable snapshot, so later changes to the caller's collection do
        // not reach the supplier.
        return new PokemonSpecTeamSupplier(List.copyOf(specs));
    }

    static TeamSupplier empty() {
        return new EmptyTeamSupplier();
    }
}
