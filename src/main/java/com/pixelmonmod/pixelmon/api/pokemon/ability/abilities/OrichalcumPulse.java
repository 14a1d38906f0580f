/*
 * Sets harsh sunlight when the holder enters. While the field weather is Sunny, it scales the
 * holder's Attack by 4/3.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** Sets harsh sunlight when the holder enters; 4/3 Attack in harsh sunlight. */
public class OrichalcumPulse extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        new Sunny().setWeather(newPokemon);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The bc check skips the boost when the holder is not in a battle.
        if (user.bc != null && user.bc.globalStatusController.getWeather() instanceof Sunny) {
            // Multiplying before dividing keeps precision: 100 becomes 133, while 100 / 3 * 4
            // would give 132.
            stats[BattleStatsType.ATTACK.getStatIndex()] = stats[BattleStatsType.ATTACK.getStatIndex()] * 4 / 3;
        }
        return stats;
    }
}
