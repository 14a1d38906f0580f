/*
 * Raises the user's Attack and Special Attack stages by the same amount, which is chosen from the
 * current weather.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** Raises Attack and Special Attack by one stage (two in harsh sunlight). */
public class Growth extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A Sunny weather object, or any subclass of it, gives two stages. Any other weather, or
        // none, gives one.
        int amount = user.bc.globalStatusController.getWeather() instanceof Sunny ? 2 : 1;
        user.getBattleStats().modifyStat(amount, BattleStatsType.ATTACK, user, false);
        user.getBattleStats().modifyStat(amount, BattleStatsType.SPECIAL_ATTACK, user, false);
    }
}
