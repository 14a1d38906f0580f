/*
 * Tests whether a Pokemon entity is wild, using any of three alias keys and the boolean parsing of
 * its base class. Only the entity check does anything: it passes when the entity has no owner, and
 * it does not read the parsed boolean. The check on Pokemon data alone returns false for every
 * Pokemon, and neither apply method changes anything.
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

    private static final Set<String> KEYS = Sets.newHashSet("iswild", "unowned", "wild");

    public WildRequirement() {
        super(KEYS);
    }

    public WildRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new WildRequirement(value));
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Pokemon data alone never matches, so this requirement can pass only through
        // isMinecraftMatch on a spawned entity.
        return false;
    }

    @Override public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        return !entityPixelmon.hasOwner();
    }

    @Override public void applyData(Pokemon pixelmon) { }

    @Override public void applyMinecraft(PixelmonEntity entityPixelmon) { }
}
