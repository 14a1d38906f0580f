/*
 * String statue requirement, keyed by "animationtype", that names an AnimationType for the statue
 * entity, with IDLE as the default. Matching compares the entity's current animation with the
 * stored text, ignoring case. Applying looks the text up among the enum constants and sets the
 * first one that matches. The Pokemon-side methods leave the Pokemon alone.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class AnimationTypeRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("animationtype");
    /**
     * Stored as the enum's toString text, so it has the same form that matching and applying
     * compare against.
     */
    private static final String DEFAULT = AnimationType.IDLE.toString();

    public AnimationTypeRequirement() {
        super(KEYS, DEFAULT);
    }

    public AnimationTypeRequirement(String value) {
        super(KEYS, DEFAULT, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new AnimationTypeRequirement(value));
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
        // Case is ignored, so "idle" and "IDLE" both match a statue whose animation prints as
        // IDLE.
        return entity.getAnimation().toString().equalsIgnoreCase(this.value);
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        // Searches the constants in declaration order and returns at the first case-insensitive
        // match. If no constant matches, the statue keeps its current animation.
        for (AnimationType animationType : AnimationType.values()) {
            if (animationType.toString().equalsIgnoreCase(this.value)) {
                entity.setAnimation(animationType);
                return;
            }
        }
    }
}
