/*
 * Integer statue requirement, keyed by "animationframe" or "frame", that compares and sets the
 * statue entity's current animation frame. createInstance wraps each parsed number in a new
 * instance. isMinecraftMatch and applyMinecraft read and write the StatueEntity, while the
 * Pokemon-side methods do not touch the Pokemon.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractIntegerStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class AnimationFrameRequirement extends AbstractIntegerStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("animationframe", "frame");
    /**
     * Both constructors give this default frame of 0 to the base class along with the keys.
     */
    private static final Integer DEFAULT_VALUE = 0;

    public AnimationFrameRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public AnimationFrameRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new AnimationFrameRequirement(value));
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
        // Needs the exact frame number, so a requirement of 3 fails for a statue on frame 4.
        return entity.getAnimationFrame() == value;
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        // Writes the frame as parsed, with no range check in this method.
        entity.setAnimationFrame(value);
    }
}
