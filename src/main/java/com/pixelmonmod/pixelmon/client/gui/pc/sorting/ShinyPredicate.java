/*
 * compare puts eggs after non-eggs and shiny Pokémon before non-shiny ones; every other pair
 * compares as equal.
 */
package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class ShinyPredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        if (a.isEgg()) return b.isEgg() ? 0 : 1;
        if (b.isEgg()) return -1;
        // Two shiny Pokemon compare as equal.
        if (a.isShiny()) return b.isShiny() ? 0 : -1;
        if (b.isShiny()) return 1;
        return 0;
    }
}
