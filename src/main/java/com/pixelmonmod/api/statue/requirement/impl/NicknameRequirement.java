/*
 * Matches and sets a Pokémon's nickname from a string spec value, with "none" as the default
 * handed to AbstractStringStatueRequirement. The match compares against the value after
 * TextHelper.colour, while applyData stores the value without that conversion.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class NicknameRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("nickname", "nick");
    private static final String DEFAULT_VALUE = "none";

    public NicknameRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public NicknameRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new NicknameRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Exact, case-sensitive comparison against the colour-formatted value.
        return pixelmon.getNickname().equals(TextHelper.colour(value));
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setNickname(value);
    }

}
