package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** 50% chance to poison, paralyse or put the target to sleep. */
public class DireClaw extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Half the time it rolls one of the three statuses through the shared roll. A target that
        // already has a status is skipped there.
        if (user.bc.getRandomChance(50)) {
            Befuddle.randomStatus(user, target);
        }
    }
}
