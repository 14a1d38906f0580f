package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * The base half of a Poké Ball, a crafting part.
 */
public class BallBaseItem extends PixelmonItem {

    /**
     * Default properties and no behaviour of its own.
     */
    public BallBaseItem() {
        super(new Item.Properties());
    }
}
