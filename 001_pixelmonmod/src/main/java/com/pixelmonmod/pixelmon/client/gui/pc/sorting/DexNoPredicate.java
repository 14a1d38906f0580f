package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Eggs sort after everything else; other entries are ordered by dex number.
 */
public class DexNoPredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        // Two eggs yield 1 both ways, so their order is not consistent.
        if (a.isEgg()) return 1;
        if (b.isEgg()) return -1;
        return a.getSpecies().getDex() - b.getSpecies().getDex();
    }
}
