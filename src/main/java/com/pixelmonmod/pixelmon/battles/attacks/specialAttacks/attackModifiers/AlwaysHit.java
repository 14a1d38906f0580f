/*
 * Makes the move skip the accuracy roll, since cantMiss answers true for any user without any
 * condition or state.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The move skips the accuracy check. */
public class AlwaysHit extends EffectBase {

    public AlwaysHit() {
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return true;
    }
}
