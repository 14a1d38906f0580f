/*
 * Requirement tying a Pokemon entity to a boss tier, parsed from specs such as boss:name or
 * b:name. create looks up the text after the colon in BossTierRegistry and turns an unknown name
 * into a parse error; createInstance wraps the found tier in a new requirement. The tier lives
 * only on the entity, so matching and applying work on the PixelmonEntity. The data-only methods
 * never match and change nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BossRequirement extends AbstractPokemonRequirement<BossTier> {

    private static final Set<String> KEYS = Sets.newHashSet("boss", "b");

    /**
     * Null on the instance made by the no-argument constructor, which is the one that parses
     * specs.
     */
    protected BossTier tier;

    public BossRequirement() {
        super(KEYS);
    }

    public BossRequirement(BossTier bossTier) {
        super(KEYS);
        this.tier = bossTier;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        String[] args = spec.split(key + ":");

        String parsedValue = args.length > 0 ? args[1] : "";

        // A null result means the registry knows no tier by that name, which becomes an error
        // naming the text.
        BossTier bossTier = BossTierRegistry.getBossTierUnsafe(parsedValue);
        if (bossTier == null) {
            return ParseAttempt.error("No boss tier found for " + parsedValue);
        }

        return createInstance(bossTier).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, BossTier>> createInstance(BossTier value) {
        return ParseAttempt.success(new BossRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        // With Objects.equals, a null tier matches only when the entity's tier is also null.
        return Objects.equals(tier, entity.getBossTier());
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        entity.setBossTier(tier);
    }

    @Override
    public BossTier getValue() {
        return tier;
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
