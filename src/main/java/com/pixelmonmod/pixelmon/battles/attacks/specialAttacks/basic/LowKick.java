/*
 * Sets the move's power from the target's weight through a fixed table, and fails against a
 * Dynamaxed target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power depends on the target's weight. */
public class LowKick extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(weightPower(target.getWeight()));
        }
        return AttackResult.proceed;
    }

    public static int weightPower(float weight) {
        // Each threshold is an inclusive lower bound. For example, 60 gives 80, 9.9 gives 20, and
        // 200 or more gives 120.
        return weight >= 200 ? 120 : weight >= 100 ? 100 : weight >= 50 ? 80 : weight >= 25 ? 60 : weight >= 10 ? 40 : 20;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // A Dynamaxed target makes the move fail here, even though power was already set at start.
        if (target.isDynamax()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
