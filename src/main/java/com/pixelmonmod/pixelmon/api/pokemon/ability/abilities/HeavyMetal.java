/*
 * Doubles the holder's weight, so 100 becomes 200, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class HeavyMetal extends AbstractAbility {

    @Override
    public float modifyWeight(float initWeight) {
        return initWeight * 2F;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
