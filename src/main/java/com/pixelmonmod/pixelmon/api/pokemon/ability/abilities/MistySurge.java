/*
 * Starts Misty Terrain each time the holder switches in, building a new MistyTerrain instance and
 * setting it from the entering Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;

/** Sets Misty Terrain when the holder enters. */
public class MistySurge extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        new MistyTerrain().setTerrain(newPokemon);
    }
}
