/*
 * Builds a party from spec strings, serialized as a plain list of those strings.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.List;
import java.util.UUID;

public record PokemonSpecTeamSupplier(List<String> specs) implements TeamSupplier{

    public static final Codec<PokemonSpecTeamSupplier> CODEC = Codec.STRING.listOf().xmap(PokemonSpecTeamSupplier::new, PokemonSpecTeamSupplier::specs);

    @Override
    public Codec<? extends TeamSupplier> codec() {
        return CODEC;
    }

    @Override
    public PartyStorage build() {
        PartyStorage partyStorage = new PartyStorage(UUID.randomUUID());
        for (int i = 0; i < this.specs.size(); i++) {
            // Spec i fills slot i, so ["pikachu", "eevee"] fills slots 0 and 1; each build creates
            // new Pokémon in a party with a new UUID.
            partyStorage.set(i, PokemonSpecificationProxy.create(this.specs.get(i)).get().create());
        }
        return partyStorage;
    }
}
