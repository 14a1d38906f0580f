/*
 * Raises the holder's evasion entry by a quarter while the global weather is Hail or Snow, and can
 * be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class SnowCloak extends AbstractAbility {
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        Weather weather = user.bc.globalStatusController.getWeather();
        if (weather instanceof Hail || weather instanceof Snow) {
            int statIndex = BattleStatsType.EVASION.getStatIndex();
            // The array is changed in place and the same array is returned. The product is
            // truncated, so 100 becomes 125 and 7 becomes 8, from 8.75.
            stats[statIndex] = (int) (stats[statIndex] * 1.25);
        }
        return stats;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
