package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves used against the holder use one more PP. */
public class Pressure extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This class only sends the entry message.
        newPokemon.bc.sendToAll("pixelmon.abilities.pressure", newPokemon.getNickname());
    }
}
