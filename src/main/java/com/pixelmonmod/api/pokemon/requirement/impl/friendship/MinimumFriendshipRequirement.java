/*
 * Gives a lower bound on friendship: the integer base class parses "minfriendship", createInstance
 * rejects values above 255, isDataMatch accepts friendship at or above the value, and applyData
 * writes a random friendship between the value and 255. A Pokemon set this way therefore also
 * passes the check.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.friendship;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class MinimumFriendshipRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("minfriendship");
    private static final int DEFAULT_VALUE = 1;

    public MinimumFriendshipRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public MinimumFriendshipRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // The same 255 ceiling as the other friendship requirements; a minimum above it is a parse
        // error.
        if (value > 255) return ParseAttempt.error("Friendship cannot be greater than 255");
        return ParseAttempt.success(new MinimumFriendshipRequirement(value));
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Inclusive: with a minimum of 200, friendship 200 matches and 199 does not.
        return pixelmon.getFriendship() >= this.value;
    }

    @Override public void applyData(Pokemon pixelmon) {
        // With a minimum of 200 the new friendship is a RandomHelper value between 200 and 255.
        pixelmon.setFriendship(RandomHelper.getRandomNumberBetween(this.value, 255));
    }
}
