/*
 * Doubles the holder's Defense in its computed stats, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FurCoat extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Works in place on the caller's array and returns that same array. A Defense of 120
        // becomes 240.
        stats[BattleStatsType.DEFENSE.getStatIndex()] *= 2;
        return stats;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
