/*
 * Cuts damage the holder takes from moves at least 2x effective to three quarters, truncating, so
 * 90 becomes 67.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Super-effective moves do 3/4 damage to the holder. */
public class PrismArmor extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return attack.getTypeEffectiveness(user, target) >= 2 ? (int) (damage * 0.75) : damage;
    }

    @Override
    public boolean canBeIgnored() {
        // Reported as not ignorable to any caller that asks.
        return false;
    }
}
