/*
 * Flips the holder between its fullbelly and hangry forms each time the repeated effect runs,
 * announcing each change, and every capability check it overrides here returns false.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HungerSwitch extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Only these two forms toggle; any other form falls through both branches and is left as
        // it is, with no message sent.
        if (pokemon.getForm().isForm("fullbelly")) {
            pokemon.setForm("hangry");
            pokemon.bc.sendToAll("pixelmon.abilities.hungerswitch.hangry", pokemon.getNickname());
        }
        else if (pokemon.getForm().isForm("hangry")) {
            pokemon.setForm("fullbelly");
            pokemon.bc.sendToAll("pixelmon.abilities.hungerswitch.full", pokemon.getNickname());
        }
    }

    /**
     * All six capability flags in this class are fixed false, including use while transformed.
     */
    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
