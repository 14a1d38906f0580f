package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;

import net.minecraft.world.item.Item;

/**
 * Hyper training: a silver cap maxes one IV, a gold cap all of them.
 */
public class BottlecapItem extends PixelmonItem {

    /**
     * Silver or gold. Hyper training reads it to max one IV or all of them.
     */
    public final EnumBottleCap type;

    public BottlecapItem(EnumBottleCap type) {
        super(new Item.Properties());
        this.type = type;
    }

    public EnumBottleCap getType() {
        return this.type;
    }
}
