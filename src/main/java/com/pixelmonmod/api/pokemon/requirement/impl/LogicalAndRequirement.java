/*
 * Combines child requirements that have already been parsed, so the combination holds only when
 * every child holds. Stored Pokémon data and live entities are checked in separate loops that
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
 * Matches when every part of the spec split at the key matches.
 */
public class LogicalAndRequirement extends AbstractRecursivePokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("\b&&\b", "\band\b");

    public LogicalAndRequirement() {
        super(KEYS);
    }

    public LogicalAndRequirement(List<Requirement<Pokemon, PixelmonEntity, ?>> requirements) {
        super(KEYS, requirements);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, List<Requirement<Pokemon, PixelmonEntity, ?>>>> createInstance(List<Requirement<Pokemon, PixelmonEntity, ?>> value) {
        return ParseAttempt.success(new LogicalAndRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Returns at the first child that fails, so later children are never evaluated. An empty
        // list matches every Pokémon because the loop never runs.
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (!requirement.isDataMatch(pixelmon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        // The entity check follows the same rule: if any child rejects the entity, the whole
        // requirement does.
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (!requirement.isMinecraftMatch(entity)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
    }
}
