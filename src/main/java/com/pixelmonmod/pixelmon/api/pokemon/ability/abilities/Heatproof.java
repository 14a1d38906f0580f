/*
 * Halves Fire-type damage the holder takes, leaves other types unchanged, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Heatproof extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getType() == Element.FIRE)
        {
            // Integer division rounds down: 45 Fire damage becomes 22.
            damage /= 2;
        }
        return damage;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
