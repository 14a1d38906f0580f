package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** While the holder is on the field the effects of the weather are suppressed (not the extreme weathers). */
public class AirLock extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This hook only sends the message; nothing here changes the weather.
        this.sendActivatedMessage(newPokemon);
    }
}
