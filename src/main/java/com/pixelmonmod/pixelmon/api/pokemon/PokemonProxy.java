/*
 * Turns a UUID, species, specification, tag or existing Pokemon into a Pokemon of type T; only
 * create(UUID) must be implemented, and the species and tag defaults route through it. The
 * specification and copy defaults cast unchecked to T.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public interface PokemonProxy<T extends Pokemon> {

    T create(UUID pokemonUUID);

    default T create(Species species) {
        // Builds the Pokemon through create(UUID) with a random UUID, so an override of that
        // method is used here.
        T pokemon = create(UUID.randomUUID());
        pokemon.setSpecies(species, false);
        pokemon.initialize(InitializeCategory.INTRINSIC_FORCEFUL, InitializeCategory.SPECIES);
        return pokemon;
    }

    default T create(PokemonSpecification spec) {
        return (T) spec.create();
    }

    default T create(CompoundTag nbt) {
        UUID uuid = null;
        if (nbt.m_128441_("UUID")) {
            uuid = nbt.m_128342_("UUID");
        } else {
            uuid = UUID.randomUUID();
        }
        T pokemon = create(uuid);
        // Runs after creation so the tag's stored data overwrites whatever create(uuid) set up.
        pokemon.readFromNBT(nbt);
        return pokemon;
    }

    default T copy(Pokemon pokemon) {
        // The builder takes no UUID from the source and builds with new Pokemon(), so create(UUID)
        // is not used here.
        return (T) PokemonBuilder.copy(pokemon).build();
    }

}
