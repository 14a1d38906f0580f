package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * The Curry Dex, which lists the curries a player has cooked.
 */
public class CurryDexItem extends PixelmonItem {

    /**
     * Has no behaviour or state of its own beyond PixelmonItem.
     */
    public CurryDexItem() {
        super(new Item.Properties().m_41487_(1));
    }
}
