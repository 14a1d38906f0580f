/*
 * Stat hook that doubles the Speed slot in place when the weather is hail or snow, returning the
 * same array.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;

/** Doubles Speed in hail or snow. */
public class SlushRush extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // A null battle controller skips the check so stats pass through outside battle; Speed 70
        // becomes 140.
        if (user.bc != null && (user.bc.globalStatusController.getWeather() instanceof Hail || user.bc.globalStatusController.getWeather() instanceof Snow)) {
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        }
        return stats;
    }
}
