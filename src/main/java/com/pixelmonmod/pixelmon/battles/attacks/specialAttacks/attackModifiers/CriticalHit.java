package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises the critical-hit stage of the move (1 for high critical-hit ratio moves, 3 or more: always). */
public class CriticalHit extends EffectBase {

    /**
     * The no-argument constructor leaves this at 1.
     */
    public int stage = 1;

    public CriticalHit() {
    }

    public CriticalHit(int stage) {
        this.stage = stage;
    }

    /**
     * Returns the fixed stage whatever the user is.
     */
    @Override
    public int adjustCritStage(PixelmonWrapper user) {
        return this.stage;
    }
}
