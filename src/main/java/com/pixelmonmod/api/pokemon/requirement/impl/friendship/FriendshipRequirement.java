/*
 * Matches or sets an exact friendship value from a "friendship" spec, with integer parsing from
 * the base class. createInstance rejects values above 255 and wraps any other value in a new
 * requirement. isDataMatch tests equality and applyData writes the value directly.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.friendship;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class FriendshipRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("friendship");
    private static final int DEFAULT_VALUE = 1;

    public FriendshipRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public FriendshipRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // The cap is checked before the instance is built, so "friendship:255" succeeds while
        // "friendship:256" becomes a parse error with no requirement.
        if (value > 255) return ParseAttempt.error("Cannot set friendship, or check friendship, for a value greater than the maximum (255)");
        return ParseAttempt.success(new FriendshipRequirement(value));
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Exact match only: a limit of 100 fails for a Pokemon with friendship 101 or 99.
        return pixelmon.getFriendship() == this.value;
    }

    @Override public void applyData(Pokemon pixelmon) {
        pixelmon.setFriendship(this.value);
    }
}
