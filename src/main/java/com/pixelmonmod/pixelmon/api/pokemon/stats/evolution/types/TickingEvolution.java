/*
 * Defines an evolution of type "ticking" whose eligibility check for an entity is just the
 * inherited Evolution check, with no extra rule added here.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Evolution for Pokémon that evolve via ticking.
 */
public class TickingEvolution extends Evolution {

    public TickingEvolution() {
        super("ticking");
    }

    @Override
    public boolean canEvolve(PixelmonEntity pokemon) {
        return super.canEvolve(pokemon);
    }

}
