package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Carries textures for screens; not meant to be used or obtained.
 */
public class UIElementItem extends PixelmonItem {

    public UIElementItem() {
        super(new Item.Properties().m_41487_(1));
        // Hidden from searches so players do not come across it there.
        this.hideFromSearches();
    }
}
