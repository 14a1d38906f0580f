package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder can always switch out or flee. */
public class RunAway extends AbstractAbility {

    @Override
    public boolean allowsSwitching(PixelmonWrapper pokemon) {
        // Returned unconditionally, so no battle state makes this ability refuse a switch.
        return true;
    }
}
