package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Also Flying type: the effectiveness of Flying against the target multiplies the damage. */
public class FlyingPress extends SpecialAttackBase {

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Damage is scaled by how well Flying hits the target's types and cut to an int: 100
        // becomes 200 against Grass, 50 against Steel, 0 against nothing here.
        return (int) (damage * Element.getTotalEffectiveness(target.getTypes(), Element.FLYING, false));
    }
}
