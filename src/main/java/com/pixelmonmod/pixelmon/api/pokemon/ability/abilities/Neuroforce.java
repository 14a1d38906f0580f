/*
 * Multiplies the holder's damage by 1.25 when its move is at least 2x effective against the
 * target. Both 2x and 4x pass, and the result truncates, so 99 damage becomes 123.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Super-effective moves of the holder do 1.25x damage. */
public class Neuroforce extends AbstractAbility {

    @Override
    public int modifyDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return attack.getTypeEffectiveness(user, target) >= 2 ? (int) (damage * 1.25) : damage;
    }
}
