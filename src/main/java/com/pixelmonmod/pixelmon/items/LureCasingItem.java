package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * The empty casing a lure is crafted in.
 */
public class LureCasingItem extends PixelmonItem {

    /**
     * Default properties only; this class adds no behaviour.
     */
    public LureCasingItem() {
        super(new Item.Properties());
    }
}
