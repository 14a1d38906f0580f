/*
 * Builds a party from randomly chosen spec strings, serialized as a map with options,
 * min_selections and max_selections fields.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.UUID;

public record RandomCombinationTeamSupplier(List<String> options, int minSelections, int maxSelections) implements TeamSupplier {

    public static final Codec<RandomCombinationTeamSupplier> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().fieldOf("options").forGetter(o -> o.options),
            Codec.INT.fieldOf("min_selections").forGetter(o -> o.minSelections),
            Codec.INT.fieldOf("max_selections").forGetter(o -> o.maxSelections)
    ).apply(instance, RandomCombinationTeamSupplier::new));

    @Override
    public Codec<? extends TeamSupplier> codec() {
        return CODEC;
    }

    @Override
    public PartyStorage build() {
        PartyStorage partyStorage = new PartyStorage(UUID.randomUUID());
        // The team size comes from RandomHelper using the two bounds; if it returns 3, the loop
        // fills slots 0, 1 and 2.
        int selections = RandomHelper.getRandomNumberBetween(this.minSelections, this.maxSelections);
        for (int i = 0; i < selections; i++) {
            // Each slot draws from the whole option list independently, so with options [a, b] a
            // three-slot team can come out a, a, b.
            partyStorage.set(i, PokemonSpecificationProxy.create(RandomHelper.getRandomElementFromList(this.options)).get().create());
        }
        return partyStorage;
    }
}
