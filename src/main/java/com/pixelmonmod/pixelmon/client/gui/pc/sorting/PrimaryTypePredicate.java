package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Orders by the index of the form's first type, with eggs placed last.
 */
public class PrimaryTypePredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        if (a.isEgg()) return b.isEgg() ? 0 : 1;
        if (b.isEgg()) return -1;
        // Casts the first entry of the form's type list to Element.
        return ((Element) a.getForm().getTypes().get(0)).getIndex() - ((Element) b.getForm().getTypes().get(0)).getIndex();
    }
}
