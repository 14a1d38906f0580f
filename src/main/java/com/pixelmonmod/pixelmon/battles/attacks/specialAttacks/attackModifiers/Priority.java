package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;

/** The priority bracket of the move (the engine reads the move's own priority; this keeps the value given with the effect). */
public class Priority extends EffectBase {

    /**
     * Defaults to 0, the normal bracket.
     */
    public int priority = 0;

    public Priority() {
    }

    public int getPriority() {
        return this.priority;
    }
}
