/*
 * Multiplies the damage by 4/3 when type effectiveness is 2 or more and leaves it unchanged
 * otherwise.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Collision Course, Electro Drift: 4/3 damage on a super-effective hit. */
public class SuperEffectiveBoost extends SpecialAttackBase {

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Multiplying before dividing keeps integer precision: 100 damage becomes 400/3 = 133,
        // rounded down.
        return attack.getTypeEffectiveness(user, target) >= 2 ? damage * 4 / 3 : damage;
    }
}
