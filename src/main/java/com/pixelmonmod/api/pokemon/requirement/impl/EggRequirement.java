/*
 * Boolean requirement keyed "egg" or "isegg". Matching compares isEgg with the value. Applying
 * changes state only when the two differ, so an egg under "egg" is left as it is.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches eggs, and turns the Pokémon into an egg (or hatches it for "egg:false").
 */
public class EggRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("egg", "isegg");

    public EggRequirement() {
        super(KEYS);
    }

    public EggRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new EggRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.isEgg() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // True on a non-egg calls makeEgg. False on an egg sets egg cycles to -1. In every other
        // case the Pokémon is not touched.
        if (this.value && !pixelmon.isEgg()) {
            pixelmon.makeEgg();
        } else if (!this.value && pixelmon.isEgg()) {
            pixelmon.setEggCycles(-1);
        }
    }
}
