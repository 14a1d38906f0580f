/*
 * Supplies a critical-hit multiplier of 1.5.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Sniper extends AbstractAbility {
    @Override
    public double applyCritMultiplier() {
        return 1.5;
    }
}
