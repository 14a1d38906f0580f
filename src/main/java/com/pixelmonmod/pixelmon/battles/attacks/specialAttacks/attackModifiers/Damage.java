/*
 * Scales a move's damage by a fixed float factor inside modifyDamage.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Multiplies the damage of the move by multiplier. */
public class Damage extends EffectBase {

    /**
     * Defaults to 1, which leaves the damage unchanged.
     */
    public float multiplier = 1;

    public Damage() {
    }

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The cast truncates toward zero, so 33 damage at a multiplier of 1.5 gives 49.5, which is
        // returned as 49.
        return (int) (damage * this.multiplier);
    }
}
