/*
 * compare puts eggs after non-eggs and orders the rest by the index of their form's first type.
 */
package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class PrimaryTypePredicate extends PCSortingLogic {
    @Override
    public int compare(Pokemon a, Pokemon b) {
        if (a.isEgg()) return b.isEgg() ? 0 : 1;
        if (b.isEgg()) return -1;
        return a.getForm().getTypes().get(0).getIndex() - b.getForm().getTypes().get(0).getIndex();
    }
}
