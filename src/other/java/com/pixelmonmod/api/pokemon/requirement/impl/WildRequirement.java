/*
 * Pokemon requirement answering to three aliases that matches Pokemon with no owner. The data
 * check looks for a missing owner trainer UUID, and the entity check looks for no owner.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class WildRequirement extends AbstractBooleanPokemonRequirement {
    /**
     * All three aliases parse into this same requirement.
     */
    private static final Set<String> KEYS = Sets.newHashSet("iswild", "unowned", "wild");

    public WildRequirement() {
        super(KEYS);
    }

    public WildRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new WildRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // A null owner trainer UUID counts as wild.
        return pixelmon.getOwnerTrainerUUID() == null;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        // Negates hasOwner, so any entity without an owner matches.
        return !entityPixelmon.hasOwner();
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {

    }
}
