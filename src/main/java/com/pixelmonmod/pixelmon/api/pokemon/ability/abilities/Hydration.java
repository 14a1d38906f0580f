package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

/** Cures the holder's primary status at the end of each turn in rain. */
public class Hydration extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Needs both rain and a primary status. The activation message goes out before the status
        // is removed.
        if (pokemon.bc.globalStatusController.getWeather() instanceof Rainy && pokemon.hasPrimaryStatus()) {
            this.sendActivatedMessage(pokemon);
            pokemon.removePrimaryStatus();
        }
    }
}
