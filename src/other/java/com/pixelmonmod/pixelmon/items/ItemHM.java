/*
 * ItemTM subtype built with its fourth constructor argument fixed to true, then calls
 * func_77625_d(1).
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class ItemHM extends ItemTM {
    public ItemHM(String attackName, int hmIndex, EnumType moveType) {
        super(attackName, hmIndex, moveType, true);
        this.func_77625_d(1);
    }
}
