/*
 * Heals in the start hook with the same failure rules as the half-HP heals. The heal percentage
 * depends on the current weather.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Restores half of the user's max HP (2/3 in a sandstorm). */
public class ShoreUp extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasFullHealth() || user.hasStatus(StatusType.HealBlock)) {
            user.bc.sendToAll("pixelmon.effect.healfailed", user.getNickname());
            return AttackResult.failed;
        }
        // 200f / 3 is about 66.67 percent, two thirds of max HP, and applies only while the global
        // weather is a Sandstorm. Any other weather, or none, gives 50.
        user.healByPercent(user.bc.globalStatusController.getWeather() instanceof Sandstorm ? 200f / 3 : 50);
        user.bc.sendToAll("pixelmon.effect.healed", user.getNickname());
        return AttackResult.succeeded;
    }
}
