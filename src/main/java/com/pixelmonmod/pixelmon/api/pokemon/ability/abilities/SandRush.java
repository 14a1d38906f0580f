/*
 * Stat hook that doubles the Speed slot in place while a sandstorm is active and returns the same
 * array.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

/** Doubles Speed in a sandstorm; no sandstorm damage. */
public class SandRush extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The battle controller can be null, so it is checked first and outside battle stats pass
        // through; Speed 90 becomes 180.
        if (user.bc != null && user.bc.globalStatusController.getWeather() instanceof Sandstorm) {
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        }
        return stats;
    }
}
