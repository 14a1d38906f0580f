package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Shiny Pokemon come first, then non-shiny ones, then eggs.
 */
public class ShinyPredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        if (a.isEgg()) return 1;
        if (b.isEgg()) return -1;
        // Two shiny Pokemon give -1 both ways instead of 0.
        if (a.isShiny()) return -1;
        if (b.isShiny()) return 1;
        return 0;
    }
}
