/*
 * Announces the ability and then sets rain when the holder enters.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

/** Makes it rain when the holder enters. */
public class Drizzle extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.sendActivatedMessage(newPokemon);
        // A new Rainy status is built for each entry and applied through setWeather.
        new Rainy().setWeather(newPokemon);
    }
}
