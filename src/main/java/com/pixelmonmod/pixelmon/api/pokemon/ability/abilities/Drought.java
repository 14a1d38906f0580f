/*
 * Announces the ability and then sets harsh sunlight when the holder enters.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** Sets harsh sunlight when the holder enters. */
public class Drought extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.sendActivatedMessage(newPokemon);
        // A new Sunny status is built for each entry and applied through setWeather.
        new Sunny().setWeather(newPokemon);
    }
}
