/*
 * Pokemon requirement tied to the "undexable" flag, reachable through two aliases. Matching tests
 * the flag against the boolean value, and applying writes the flag to agree with that value.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class UndexableRequirement extends AbstractBooleanPokemonRequirement {
    /**
     * Both aliases read and write the same "undexable" flag, so "isundexable" and "undexable"
     * behave identically.
     */
    private static final Set<String> KEYS = Sets.newHashSet("undexable", "isundexable");

    public UndexableRequirement() {
        super(KEYS);
    }

    public UndexableRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        // Wraps a new instance with the parsed value in a successful attempt.
        return ParseAttempt.success(new UndexableRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Matches when the presence of the flag equals the parsed value.
        return pixelmon.hasFlag("undexable") == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Adds or removes the flag according to the parsed value.
        if (this.value) {
            // Adding when present or removing when absent is expected to leave the flag as it was,
            // so applying twice gives the same state.
            pixelmon.addFlag("undexable");
        } else {
            pixelmon.removeFlag("undexable");
        }
    }
}
