/*
 * Marks the holder's priority as fractional and lowers it by 0.1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

public class Stall extends AbstractAbility {
    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        fractional.setTrue();
        // A priority of 0 becomes -0.1, which orders after other priority-0 moves but still before
        // -1.
        return priority - 0.1f;
    }
}
