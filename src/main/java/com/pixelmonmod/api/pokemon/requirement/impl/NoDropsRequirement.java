/*
 * Exposes the "nodrops" flag on a Pokemon as a true/false requirement that can be parsed from a
 * spec, tested against a Pokemon and written back onto it. The boolean parsing is inherited.
 * createInstance wraps each parsed value in a fresh requirement, and both matching and applying
 * work only through the single "nodrops" flag.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class NoDropsRequirement extends AbstractBooleanPokemonRequirement {

    /**
     * Either alias selects this requirement, but both read and write the same "nodrops" flag.
     */
    private static final Set<String> KEYS = Sets.newHashSet("nodrops", "cannotdrop");

    public NoDropsRequirement() {
        super(KEYS);
    }

    public NoDropsRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new NoDropsRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Matches when the presence of the flag equals the configured value.
        return pixelmon.hasFlag("nodrops") == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Mirrors isDataMatch, which compares the flag's presence with this same value: true adds
        // the flag and false removes it.
        if (value) {
            pixelmon.addFlag("nodrops");
        } else {
            pixelmon.removeFlag("nodrops");
        }
    }

}
