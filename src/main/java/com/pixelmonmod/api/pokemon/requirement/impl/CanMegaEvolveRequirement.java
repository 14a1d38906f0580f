/*
 * Boolean requirement keyed "canmegaevolve" or "canmega". It compares whether the current form has
 * a mega form with the parsed value. "canmega:false" therefore matches Pokémon whose form has
 * none.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches Pokémon whose form has a mega form. Applying it changes nothing.
 */
public class CanMegaEvolveRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("canmegaevolve", "canmega");

    /**
     * This instance holds false; create called on it builds the real requirements through
     * createInstance.
     */
    public CanMegaEvolveRequirement() {
        super(KEYS);
    }

    public CanMegaEvolveRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new CanMegaEvolveRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getForm().hasMegaForm() == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
    }
}
