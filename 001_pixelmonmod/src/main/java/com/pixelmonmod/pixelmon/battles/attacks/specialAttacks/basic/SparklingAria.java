package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Cures the target's burn. */
public class SparklingAria extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // With more than one target the burn is always cured; with a single target it depends on
        // the chance check.
        if (checkChance(user.bc) || user.targets.size() > 1) {
            if (target.hasStatus(StatusType.Burn))
                target.removeStatus(StatusType.Burn);
        }
        // Returns proceed either way, so an unburned target or a failed roll never fails the move.
        return AttackResult.proceed;
    }
}
