/*
 * Integer requirement, keyed by "growthstage", that matches and sets the wool growth stage of
 * shearable Pokemon. Both methods first check that the species is Wooloo, Mareep or Dubwool. They
 * then fetch ShearableStats from the Pokemon's extra stats. Any other species, or a missing stats
 * object, means no match and no change.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractIntegerStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class GrowthStageRequirement extends AbstractIntegerStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("growthstage");
    private static final int DEFAULT_VALUE = 0;

    public GrowthStageRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public GrowthStageRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new GrowthStageRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Other species never match, so even a requirement of 0 fails for a species outside the
        // three.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.WOOLOO, PixelmonSpecies.MAREEP, PixelmonSpecies.DUBWOOL)) {
            return false;
        }
        // Species alone does not guarantee the stats object is present. An absent ShearableStats
        // counts as no match.
        var stats = pixelmon.getExtraStats(ShearableStats.class).orElse(null);
        if (stats == null) {
            return false;
        }
        return stats.growthStage == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Same species gate as matching, so other species are left untouched.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.WOOLOO, PixelmonSpecies.MAREEP, PixelmonSpecies.DUBWOOL)) {
            return;
        }
        var stats = pixelmon.getExtraStats(ShearableStats.class).orElse(null);
        if (stats == null) {
            return;
        }
        // The cast keeps only the low 8 bits, so 300 is stored as 44 and 200 as -56. A later
        // isDataMatch compares that stored byte with the original int and fails for values outside
        // -128..127.
        stats.growthStage = (byte) this.value;
    }
}
