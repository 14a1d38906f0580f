/*
 * Switch-in hook that builds a new terrain object each time and applies it through the entering
 * Pokémon, sending no message of its own.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;

/** Sets Psychic Terrain when the holder enters. */
public class PsychicSurge extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        new PsychicTerrain().setTerrain(newPokemon);
    }
}
