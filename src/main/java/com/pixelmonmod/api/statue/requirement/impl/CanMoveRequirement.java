/*
 * Boolean statue requirement, keyed by "canmove" or "movement", that compares and sets whether the
 * statue entity may move. createInstance builds a new instance for each parsed value. The
 * entity-side pair reads canMove and writes setCanMove. On the Pokemon side, isDataMatch always
 * returns false and applyData does nothing.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class CanMoveRequirement extends AbstractBooleanStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("canmove", "movement");

    public CanMoveRequirement() {
        super(KEYS);
    }

    public CanMoveRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new CanMoveRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        // Exact equality, so a requirement of false matches only a statue that cannot move.
        return entity.canMove() == value;
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        // Overwrites the entity's movement flag with value, whatever the flag was before.
        entity.setCanMove(value);
    }
}
