/*
 * Boolean requirement on whether a Pokemon entity is a boss, with parsing left to
 * AbstractBooleanPokemonRequirement. Matching reads the entity's boss flag, and applying gives the
 * entity a random boss tier from BossTierRegistry. Both act on the entity alone, so the data-only
 * methods never match and change nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class IsBossRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("isboss", "areyouaboss");

    public IsBossRequirement() {
        super(KEYS);
    }

    public IsBossRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new IsBossRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        return entityPixelmon.isBossPokemon();
    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {
        // A tier is picked afresh on each call, so applying twice can give different tiers.
        entityPixelmon.setBossTier(BossTierRegistry.getRandomBossTier());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // This only matters on spawn, not for basic data.
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // This only matters on spawn, not for basic data.
    }
}
