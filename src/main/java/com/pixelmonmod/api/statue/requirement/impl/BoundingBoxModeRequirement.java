/*
 * String statue requirement, keyed by "bbmode" or "boundingboxmode", that names an
 * EnumBoundingBoxMode for the statue entity, with Pushout as the default. isMinecraftMatch
 * compares the entity's current mode with the stored text, ignoring case. applyMinecraft scans the
 * enum constants and sets any that match. The Pokemon-side methods do not change the Pokemon.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;

import java.util.Set;

public class BoundingBoxModeRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("bbmode", "boundingboxmode");

    public BoundingBoxModeRequirement() {
        // The default is the toString text of Pushout, which is the same form that matching and
        // applying compare with.
        super(KEYS, EnumBoundingBoxMode.Pushout.toString());
    }

    public BoundingBoxModeRequirement(String value) {
        super(KEYS, EnumBoundingBoxMode.Pushout.toString(), value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new BoundingBoxModeRequirement(value));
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
        // Case-insensitive, so "pushout" matches a statue in Pushout mode.
        return entity.getBoundingMode().toString().equalsIgnoreCase(value);
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        // This loop does not stop at a match, unlike the animation lookup. Every constant whose
        // text matches is set in turn, so the last match wins. Text that matches no constant
        // leaves the mode unchanged.
        for (EnumBoundingBoxMode boundingBoxMode : EnumBoundingBoxMode.values()) {
            if(boundingBoxMode.toString().equalsIgnoreCase(value)) {
                entity.setBoundingMode(boundingBoxMode);
            }
        }
    }
}
