/*
 * Switch-in hook that announces the ability first and then sets a fresh sandstorm through the
 * entering Pokémon, with no check of the current weather.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

/** Whips up a sandstorm when the holder enters. */
public class SandStream extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.sendActivatedMessage(newPokemon);
        new Sandstorm().setWeather(newPokemon);
    }
}
