/*
 * Combines child requirements so a statue or Pokémon matches when at least one child matches.
 * AbstractRecursiveStatueRequirement parses the child list using this class's keys, and
 * createInstance wraps the result in a new instance. Both match methods scan the shared
 * requirements list in order and return on the first success. Applying is a no-op, so an OR clause
 * never changes the statue or Pokémon.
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
 * Represents logical or.
 */
public class LogicalOrRequirement extends AbstractRecursiveStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("\b||\b", "\bor\b");

    public LogicalOrRequirement() {
        super(KEYS);
    }

    public LogicalOrRequirement(List<Requirement<Pokemon, StatueEntity, ?>> requirements) {
        super(KEYS, requirements);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, List<Requirement<Pokemon, StatueEntity, ?>>>> createInstance(
        List<Requirement<Pokemon, StatueEntity, ?>> value) {
        return ParseAttempt.success(new LogicalOrRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        // An empty child list never matches, because the loop falls through to false.
        for (Requirement<Pokemon, StatueEntity, ?> requirement : requirements) {
            if (requirement.isMinecraftMatch(entity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Same first-success rule as the entity check, applied to the Pokémon data.
        for (Requirement<Pokemon, StatueEntity, ?> requirement : requirements) {
            if (requirement.isDataMatch(pixelmon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyData(Pokemon pokemon) {

    }

    @Override
    public void applyMinecraft(StatueEntity statue) {

    }

}
