/*
 * Integer requirement, keyed by "enchanted", "enchantedcount" or "laketrioenchanted", that matches
 * and sets the enchanted count of a lake trio Pokemon. Both methods first check that the species
 * is Azelf, Mesprit or Uxie. They then fetch LakeTrioStats from the extra stats. Any other
 * species, or a missing stats object, means no match and no change.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractIntegerStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class LakeTrioRequirement extends AbstractIntegerStatueRequirement {

    /**
     * Any of the three aliases selects this requirement, and both constructors pass the same
     * shared set.
     */
    private static final Set<String> KEYS = Sets.newHashSet("enchanted", "enchantedcount", "laketrioenchanted");
    private static final int DEFAULT_VALUE = 0;

    public LakeTrioRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public LakeTrioRequirement(int value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new LakeTrioRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Other species fail whatever the value, so "enchanted:0" does not match a species outside
        // the trio.
        if (!pixelmon.getSpecies().is(PixelmonSpecies.AZELF, PixelmonSpecies.MESPRIT, PixelmonSpecies.UXIE)) {
            return false;
        }
        // The species check alone does not ensure the stats object exists. A missing LakeTrioStats
        // gives no match.
        var stats = pixelmon.getExtraStats(LakeTrioStats.class).orElse(null);
        if (stats == null) {
            return false;
        }
        return stats.numEnchanted == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (!pixelmon.getSpecies().is(PixelmonSpecies.AZELF, PixelmonSpecies.MESPRIT, PixelmonSpecies.UXIE)) {
            // Same species gate as matching, so applying to any other species does nothing.
            return;
        }
        var stats = pixelmon.getExtraStats(LakeTrioStats.class).orElse(null);
        if (stats == null) {
            return;
        }
        // Writes the count as parsed, with no range check in this method.
        stats.numEnchanted = this.value;
    }
}
