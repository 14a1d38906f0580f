package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Refresh, Take Heart: cures the user's burn, paralysis or poison. */
public class Refresh extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Nothing here limits which primary status is removed.
        user.removePrimaryStatus();
    }
}
