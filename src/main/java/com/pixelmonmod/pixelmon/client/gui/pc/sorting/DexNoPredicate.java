package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Eggs sort after everything else; other entries are ordered by dex number.
 */
public class DexNoPredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        // Two eggs compare as equal, so their order is consistent.
        if (a.isEgg()) return b.isEgg() ? 0 : 1;
        if (b.isEgg()) return -1;
        return a.getSpecies().getDex() - b.getSpecies().getDex();
    }
}
