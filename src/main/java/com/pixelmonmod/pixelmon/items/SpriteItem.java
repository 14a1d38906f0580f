package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A Pokémon photo; the species, form, gender and palette it shows are in its tag (SpriteItemHelper).
 */
public class SpriteItem extends PixelmonItem {

    /**
     * Only the properties below are set; no behaviour is added here.
     */
    public SpriteItem() {
        super(new Item.Properties().m_41487_(1));
    }
}
