/*
 * Adds one to the priority of the holder's Flying-type moves while it is at full health.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

public class GaleWings extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // Any lost HP turns it off. At full health a priority-0 Flying move becomes 1, and the
        // fractional flag is left untouched.
        if(pokemon.attack.getType() == Element.FLYING && pokemon.hasFullHealth())
            priority += 1.0f;
        return priority;
    }
}
