/*
 * Tests whether a Pokemon's current ability is one of its form's hidden abilities, under the keys
 * hiddenability and ha. Applying gives the Pokemon a hidden ability taken from the form's ability
 * set.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class HiddenAbilityRequirement extends AbstractBooleanPokemonRequirement
{

    private static final Set<String> KEYS = Sets.newHashSet("hiddenability", "ha");

    public HiddenAbilityRequirement() {
        super(KEYS);
    }

    public HiddenAbilityRequirement(boolean value) {
        super(KEYS, value);
    }


    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new HiddenAbilityRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Compares by ability name, ignoring case, against each hidden ability of the current
        // form; null entries are skipped, and a form with no hidden abilities never matches.
        for (Ability hiddenAbility : pixelmon.getForm().getAbilities().getHiddenAbilities()) {
            if (hiddenAbility == null) continue;
            if (pixelmon.getAbilityName().equalsIgnoreCase(hiddenAbility.getName())) return true;
        }
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Forms without hidden abilities are left unchanged. For other forms one is picked at
        // random, so repeated calls on a form with several hidden abilities may give different
        // results.
        if (pixelmon.getForm().getAbilities().hasHiddenAbilities()) {
            pixelmon.setAbility(pixelmon.getForm().getAbilities().getRandomHiddenAbility());
        }
    }
}
