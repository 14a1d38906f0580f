package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Yawn;

/** Makes the target drowsy half of the time. */
public class Snooze extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Coin flip on the battle's random source; when it fails nothing happens and the move
        // still proceeds. A target the hit knocked out is not made drowsy.
        if (target.isAlive() && user.bc.random().m_188499_())
            new Yawn().applyEffect(user, target);
    }
}
