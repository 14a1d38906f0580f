/*
 * Gives the move double power against a sleeping target, then removes sleep from a target that
 * survives the hit.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Double power against a sleeping target, which then wakes up. */
public class WakeUpSlap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Checked in applyEffectStart, before the hit, so the doubling uses the sleep state the
        // target had when attacked.
        if (target.hasStatus(StatusType.Sleep)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A fainted target is skipped. removeStatus runs for any target still alive after the hit.
        if (target.isAlive()) {
            target.removeStatus(StatusType.Sleep);
        }
    }
}
