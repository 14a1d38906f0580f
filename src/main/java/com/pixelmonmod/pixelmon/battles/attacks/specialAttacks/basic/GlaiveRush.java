package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlaiveRushLock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Until the user moves again, moves against it never miss and do double damage. */
public class GlaiveRush extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        // Added only to a living user that does not already have the lock, so its effect is not
        // restarted.
        if (user.isAlive() && !user.hasStatus(StatusType.GlaiveRush)) {
            user.addStatus(new GlaiveRushLock(user), user);
        }
    }
}
