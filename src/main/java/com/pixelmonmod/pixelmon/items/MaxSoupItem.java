package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Gives or takes a Pokémon's Gigantamax factor (used on the Pokémon).
 */
public class MaxSoupItem extends PixelmonItem {

    public MaxSoupItem() {
        // Only the properties are set; this class adds no use handler.
        super(new Item.Properties().m_41487_(1));
    }
}
