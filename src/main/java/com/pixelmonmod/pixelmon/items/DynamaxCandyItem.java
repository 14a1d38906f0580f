package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Raises a Pokémon's Dynamax level by one (used on the Pokémon).
 */
public class DynamaxCandyItem extends PixelmonItem {

    /**
     * Carries no state; every instance behaves the same.
     */
    public DynamaxCandyItem() {
        super(new Item.Properties());
    }
}
