/*
 * Combines child requirements that have already been parsed, so the combination holds when at
 * least one child holds. Stored Pokémon data and live entities are checked in separate loops that
 * follow the same short-circuit rule. The recursive base class receives the keys and, through the
 * list constructor, the children. createInstance wraps each new list in a fresh instance.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractRecursivePokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

/**
 * Matches when any part of the spec split at the key matches.
 */
public class LogicalOrRequirement extends AbstractRecursivePokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("\b||\b", "\bor\b");

    public LogicalOrRequirement() {
        super(KEYS);
    }

    public LogicalOrRequirement(List<Requirement<Pokemon, PixelmonEntity, ?>> requirements) {
        super(KEYS, requirements);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, List<Requirement<Pokemon, PixelmonEntity, ?>>>> createInstance(List<Requirement<Pokemon, PixelmonEntity, ?>> value) {
        return ParseAttempt.success(new LogicalOrRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            // Returns at the first child that matches, so later children are never evaluated. An
            // empty list matches no Pokémon because the loop never runs.
            if (requirement.isDataMatch(pixelmon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            // The entity check follows the same rule: the first child that accepts the entity
            // makes the whole requirement match.
            if (requirement.isMinecraftMatch(entity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyData(Pokemon pokemon) {
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
    }
}
