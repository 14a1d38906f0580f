/*
 * A plain item with default properties and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A gift box.
 */
public class GiftItem extends PixelmonItem {

    public GiftItem() {
        super(new Item.Properties());
    }
}
