/*
 * Doubles the holder's Attack each time its stats are modified.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Doubles the holder's Attack. */
public class HugePower extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (true) {
            // Integer doubling: 150 Attack becomes 300.
            stats[BattleStatsType.ATTACK.getStatIndex()] *= 2;
        }
        return stats;
    }
}
