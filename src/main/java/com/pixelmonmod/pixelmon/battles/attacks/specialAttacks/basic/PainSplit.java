/*
 * Sets the user and the target to the average of their HP, damaging whichever is above it and
 * healing whichever is below.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user and the target share their HP equally. */
public class PainSplit extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Integer division rounds down: HP of 100 and 51 average to 75, so the user loses 25 and
        // the target gains 24.
        int average = (user.getHealth() + target.getHealth()) / 2;
        for (PixelmonWrapper pw : new PixelmonWrapper[]{user, target}) {
            if (pw.getHealth() > average) {
                // the HP given up is not damage taken (Assurance, Counter...)
                int damageTakenBefore = pw.damageTakenThisTurn;
                pw.doBattleDamage(user, pw.getHealth() - average, DamageTypeEnum.ATTACKFIXED);
                pw.damageTakenThisTurn = damageTakenBefore;
            } else {
                // Also covers HP equal to the average, where healEntityBy is called with zero.
                pw.healEntityBy(average - pw.getHealth());
            }
        }
        user.bc.sendToAll("pixelmon.effect.painsplit");
    }
}
