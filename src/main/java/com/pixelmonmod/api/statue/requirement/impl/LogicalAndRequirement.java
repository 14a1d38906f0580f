/*
 * Combines child requirements so that a statue or Pokémon matches only when every child matches.
 * Parsing of the child list is left to AbstractRecursiveStatueRequirement, which receives this
 * class's key set, and createInstance wraps a parsed list in a new instance. Both match checks
 * walk the same requirements list in order. Applying does nothing, so an AND clause only filters
 * and never changes the statue or Pokémon.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractRecursiveStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;
import java.util.Set;

/**
 * Represents logical and.
 */
public class LogicalAndRequirement extends AbstractRecursiveStatueRequirement {

    /**
     * Keys handed to the recursive superclass, which uses them to recognise this operator in a
     * spec string.
     */
    private static final Set<String> KEYS = Sets.newHashSet("\b&&\b", "\band\b");

    public LogicalAndRequirement() {
        super(KEYS);
    }

    public LogicalAndRequirement(List<Requirement<Pokemon, StatueEntity, ?>> requirements) {
        super(KEYS, requirements);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, List<Requirement<Pokemon, StatueEntity, ?>>>> createInstance(
        List<Requirement<Pokemon, StatueEntity, ?>> value) {
        return ParseAttempt.success(new LogicalAndRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        // Stops at the first failing child, so later children are not evaluated; an empty list
        // falls through to true.
        for (Requirement<Pokemon, StatueEntity, ?> requirement : requirements) {
            if (!requirement.isMinecraftMatch(entity)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        for (Requirement<Pokemon, StatueEntity, ?> requirement : requirements) {
            if (!requirement.isDataMatch(pixelmon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void applyMinecraft(StatueEntity statue) {

    }

    @Override
    public void applyData(Pokemon pokemon) {

    }

}
