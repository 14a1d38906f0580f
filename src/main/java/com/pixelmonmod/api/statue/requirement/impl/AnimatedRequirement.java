/*
 * Statue requirement, keyed by "animated" or "animate", that compares and sets the statue entity's
 * animated flag against a parsed boolean. createInstance builds a new requirement for each parsed
 * value. The entity-side pair checks and writes the StatueEntity. On the Pokemon side, isDataMatch
 * always returns false and applyData leaves the Pokemon unchanged.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class AnimatedRequirement extends AbstractBooleanStatueRequirement {

    /**
     * Either spelling selects this requirement, and both constructors hand the same shared set to
     * the base class.
     */
    private static final Set<String> KEYS = Sets.newHashSet("animated", "animate");

    public AnimatedRequirement() {
        super(KEYS);
    }

    public AnimatedRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new AnimatedRequirement(value));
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
        // Matches only when the flag equals value exactly, so a requirement parsed as false
        // matches a statue that is not animated.
        return entity.isAnimated() == value;
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        entity.setAnimated(value);
    }
}
