/*
 * Held item that halves its holder's weight.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class FloatStoneItem extends HeldItem {
    public FloatStoneItem() {
        super(EnumHeldItems.floatStone, new Item.Properties());
    }

    @Override
    public float modifyWeight(float initWeight) {
        // For example, 100.0 becomes 50.0.
        return initWeight / 2F;
    }
}
