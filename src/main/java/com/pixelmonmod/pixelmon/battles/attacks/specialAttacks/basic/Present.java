/*
 * Makes one roll per use in applyEffectStart and turns it into a power override and a heal flag
 * stored on the instance. applyEffectDuring then reads that flag, so the two hooks must run in
 * that order for the same use.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Random power 40, 80 or 120, or heals the target by a quarter of its max HP. */
public class Present extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(presentPower(user, target));
        }
        return AttackResult.proceed;
    }

    private transient boolean heal;

    private int presentPower(PixelmonWrapper user, PixelmonWrapper target) {
        int roll = user.bc.random().m_188503_(100);
        this.heal = roll >= 80;
        // A roll of 55 gives power 80; a roll of 85 sets heal and gives power 1.
        return roll < 40 ? 40 : roll < 70 ? 80 : roll < 80 ? 120 : 1;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.heal) {
            // Cleared before anything else so the flag cannot carry over to a later use.
            this.heal = false;
            if (target.hasFullHealth() || target.hasStatus(StatusType.HealBlock)) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                return AttackResult.failed;
            }
            // Heals 25 percent instead of the 50 that Pollen Puff uses.
            target.healByPercent(25);
            user.bc.sendToAll("pixelmon.effect.present", target.getNickname());
            return AttackResult.succeeded;
        }
        return AttackResult.proceed;
    }
}
