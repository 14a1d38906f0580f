/*
 * Matches and sets the original trainer's name as a plain string, compared without regard to case.
 * The default value handed to the string base class is an empty string.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches and sets the name of the original trainer.
 */
public class OriginalTrainerNameRequirement extends AbstractStringPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("ot", "otname", "originaltrainer");

    private static final String DEFAULT_VALUE = "";

    public OriginalTrainerNameRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public OriginalTrainerNameRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new OriginalTrainerNameRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The call is made on the stored value, so a Pokémon with no trainer name gets false from
        // equalsIgnoreCase instead of an exception. For example, "ABC" matches "abc".
        return this.value.equalsIgnoreCase(pixelmon.getOriginalTrainer());
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Only the name changes: the Pokémon's current trainer UUID is read back and passed in
        // unchanged.
        pixelmon.setOriginalTrainer(pixelmon.getOriginalTrainerUUID(), this.value);
    }
}
