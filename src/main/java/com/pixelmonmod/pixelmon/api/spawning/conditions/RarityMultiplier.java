/*
 * Scales a rarity by multiplier when condition is null or fits and anticondition is null or does
 * not fit; otherwise the rarity is returned unchanged. onImport is passed on to whichever
 * conditions are set.
 */
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;

/**
 * Multiplies a spawn's rarity where its condition fits (e.g. twice as common in the rain).
 */
public class RarityMultiplier {
    public float multiplier = 1.0F;
    public SpawnCondition condition;
    public SpawnCondition anticondition;

    public void onImport() {
        if (this.condition != null) {
            this.condition.onImport();
        }
        if (this.anticondition != null) {
            this.anticondition.onImport();
        }
    }

    public float apply(AbstractSpawner spawner, SpawnLocation location, float rarity) {
        // Example: multiplier 2 and rarity 10. If the condition fits and there is no
        // anticondition, the result is 20; if the anticondition also fits, it stays 10.
        if ((this.condition == null || this.condition.fits(spawner, location)) && (this.anticondition == null || !this.anticondition.fits(spawner, location))) {
            return rarity * this.multiplier;
        }
        return rarity;
    }
}
