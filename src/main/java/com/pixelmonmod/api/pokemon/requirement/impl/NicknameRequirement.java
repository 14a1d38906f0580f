/*
 * Requirement under the keys "nickname" or "nick" whose string value, held by
 * AbstractStringPokemonRequirement along with the default "none", is compared to or written as a
 * Pokemon's nickname.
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

public class NicknameRequirement extends AbstractStringPokemonRequirement
{
    private static final Set<String> KEYS = Sets.newHashSet("nickname", "nick");
    private static final String DEFAULT_VALUE = "none";
    
    public NicknameRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }
    
    public NicknameRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }
    
    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(
        String value)
    {
        return ParseAttempt.success(new NicknameRequirement(value));
    }
    
    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The stored value passes through TextHelper.colour before the exact comparison, while
        // applyData writes the unconverted value.
        return TextHelper.colour(value).equals(pixelmon.getNickname());
    }
    
    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setNickname(value);
    }
}
