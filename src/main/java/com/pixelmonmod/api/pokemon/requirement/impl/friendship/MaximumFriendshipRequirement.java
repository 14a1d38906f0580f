/*
 * Gives an upper bound on friendship: the integer base class parses "maxfriendship",
 * createInstance rejects limits above 255, and the two remaining methods check and set friendship
 * against that limit. The check is inclusive, while applyData writes a random friendship chosen
 * between 1 and the limit, so the result also passes the check.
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

/**
 * Checks whether a Pokemon has a friendship value less than or equal to a certain value
 */
public class MaximumFriendshipRequirement extends AbstractIntegerPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("maxfriendship");
    private static final int DEFAULT_VALUE = 1;

    public MaximumFriendshipRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public MaximumFriendshipRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Limits above 255 become a parse error here, before any instance exists.
        if (value > 255) return ParseAttempt.error("Friendship cannot be greater than 255");
        return ParseAttempt.success(new MaximumFriendshipRequirement(value));
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Inclusive: with a limit of 100, friendship 100 matches and 101 does not.
        return pixelmon.getFriendship() <= this.value;
    }

    @Override public void applyData(Pokemon pixelmon) {
        // With a limit of 50 the new friendship is a RandomHelper value between 1 and 50, not the
        // limit itself.
        pixelmon.setFriendship(RandomHelper.getRandomNumberBetween(1, this.value));
    }
}
