package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * Stores the Z-Crystal type; every crystal shares one held-item type.
 */
public class ZCrystalItem extends HeldItem {
    public EnumZCrystals type;

    public ZCrystalItem(EnumZCrystals type) {
        super(EnumHeldItems.zCrystal, new Item.Properties());
        this.type = type;
    }
}
