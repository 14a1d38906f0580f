/*
 * Multiplies the damage by 4 for any target that has the Water type, whatever its other types.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Super effective against Water types. */
public class FreezeDry extends SpecialAttackBase {

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // 30 damage against a Water target becomes 120.
        return target.hasType(Element.WATER) ? damage * 4 : damage;
    }
}
