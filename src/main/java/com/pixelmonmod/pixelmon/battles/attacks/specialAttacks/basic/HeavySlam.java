/*
 * Sets the move's power from how many times heavier the user is than the target, and fails against
 * a Dynamaxed target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power depends on how much heavier the user is than the target. */
public class HeavySlam extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(weightRatioPower(user, target));
        }
        return AttackResult.proceed;
    }

    /**
     * Maps the weight ratio to power. A target weight under 0.1 is treated as 0.1 so the division
     * stays finite.
     */
    public static int weightRatioPower(PixelmonWrapper user, PixelmonWrapper target) {
        float ratio = user.getWeight() / Math.max(0.1f, target.getWeight());
        // For example, 300 against 100 gives a ratio of 3.0 and power 80. Any ratio under 2 gives
        // 40.
        return ratio >= 5 ? 120 : ratio >= 4 ? 100 : ratio >= 3 ? 80 : ratio >= 2 ? 60 : 40;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isDynamax()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
