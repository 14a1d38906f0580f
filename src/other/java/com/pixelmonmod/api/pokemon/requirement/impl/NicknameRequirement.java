/*
 * Matches and sets a Pokemon's nickname, with "none" as the default value. Matching runs the
 * configured text through TextHelper.colour and compares the result with the formatted nickname.
 * Applying stores the raw text, so the comparison uses the formatted side, while the stored
 * nickname is the text exactly as given.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class NicknameRequirement extends AbstractStringPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("nickname", "nick");
    private static final String DEFAULT_VALUE = "none";

    public NicknameRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public NicknameRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new NicknameRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // equals is case sensitive, so nicknames that differ only in case do not match.
        return pixelmon.getFormattedNickname().equals(TextHelper.colour(value));
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setNickname(value);
    }

}
