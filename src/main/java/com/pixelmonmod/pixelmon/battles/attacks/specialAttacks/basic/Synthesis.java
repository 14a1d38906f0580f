/*
 * Heals the user by a weather-dependent percentage of max HP at the start of the move. It fails
 * with a heal-failed message at full health or under Heal Block. getHealPercent is static and
 * public, so it holds the weather table apart from the move itself.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Restores half of the user's max HP (2/3 in harsh sunlight, 1/4 in other weather). */
public class Synthesis extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasFullHealth() || user.hasStatus(StatusType.HealBlock)) {
            user.bc.sendToAll("pixelmon.effect.healfailed", user.getNickname());
            return AttackResult.failed;
        }
        user.healByPercent(Synthesis.getHealPercent(user));
        user.bc.sendToAll("pixelmon.effect.healed", user.getNickname());
        return AttackResult.succeeded;
    }

    public static float getHealPercent(PixelmonWrapper user) {
        Weather weather = user.bc.globalStatusController.getWeather();
        // No weather or MysteriousAirCurrent gives 50. Sunny gives 200f/3, about 66.7, which is
        // two thirds. Any other weather gives 25. The float literal keeps the fraction from being
        // truncated.
        return weather == null || weather instanceof MysteriousAirCurrent ? 50 : weather instanceof Sunny ? 200f / 3 : 25;
    }
}
