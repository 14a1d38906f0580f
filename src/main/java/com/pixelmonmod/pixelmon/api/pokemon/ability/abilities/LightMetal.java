/*
 * Halves the holder's weight, so 100.0 becomes 50.0, and lets the ability be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class LightMetal extends AbstractAbility {

    @Override
    public float modifyWeight(float initWeight) {
        return initWeight / 2f;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
