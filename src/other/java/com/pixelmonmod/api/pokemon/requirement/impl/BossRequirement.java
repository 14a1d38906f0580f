/*
 * Requires or sets an entity's boss tier by its ID string, with "notboss" as the default. Stored
 * Pokémon data is not used: the data match is false and applying to data does nothing. Matching
 * compares the entity's tier ID with the stored string, and applying looks that string up in
 * BossTierRegistry.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class BossRequirement extends AbstractStringPokemonRequirement {

    /**
     * Three aliases, including the single letter "b".
     */
    private static final Set<String> KEYS = Sets.newHashSet("boss", "isboss", "b");

    private static final String DEFAULT_VALUE = "notboss";

    public BossRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public BossRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new BossRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Boss tier is read only from the entity, so stored data never matches.
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        // The comparison ignores case, so "NotBoss" matches a tier whose ID is "notboss".
        return entity.getBossTier().getID().equalsIgnoreCase(this.value);
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        // The tier comes from BossTierRegistry.getBossTierOrNotBoss with the stored string.
        entity.setBossTier(BossTierRegistry.getBossTierOrNotBoss(this.value));
    }
}
