/*
 * The start hook doubles base power against a paralysed target, and the main effect then cures the
 * paralysis if the target survived.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Double power against a paralysed target, whose paralysis is then cured. */
public class SmellingSalt extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Checked before the hit, so the cure below cannot cancel the doubling.
        if (target.hasStatus(StatusType.Paralysis)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A target that fainted keeps its status.
        if (target.isAlive()) {
            target.removeStatus(StatusType.Paralysis);
        }
    }
}
