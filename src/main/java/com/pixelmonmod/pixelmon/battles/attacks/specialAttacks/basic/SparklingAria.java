package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Cures the target's burn. */
public class SparklingAria extends SpecialAttackBase {
    // The cure runs with the move's effects after the hit (applyEffect), once the target's Shield
    // Dust / Covert Cloak have changed the chance (sparkling_aria.json: Chance 100).
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // With more than one target the burn is always cured; with a single target it depends on
        // the chance check.
        if (checkChance(user.bc) || user.targets.size() > 1) {
            if (target.hasStatus(StatusType.Burn))
                target.removeStatus(StatusType.Burn);
        }
    }
}
