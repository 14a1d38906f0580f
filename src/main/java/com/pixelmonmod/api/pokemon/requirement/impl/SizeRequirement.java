/*
 * Matches or sets a Pokemon's size from a "size" spec, and parsing comes from the double-valued
 * base class. createInstance wraps each parsed number in a new requirement that holds it as value.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractDoublePokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class SizeRequirement extends AbstractDoublePokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("size");
    /**
     * Default passed to the base class as an int and widened to 1.0 for the double value.
     */
    private static final int DEFAULT_VALUE = 1;

    public SizeRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public SizeRequirement(double value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Double>> createInstance(Double value) {
        return ParseAttempt.success(new SizeRequirement(value));
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Exact double equality, so a spec of 1.0 does not match a size of 0.99 or 1.0000001.
        return pixelmon.getSize() == this.value;
    }

    @Override public void applyData(Pokemon pixelmon) {
        pixelmon.setSize(this.value);
    }
}
