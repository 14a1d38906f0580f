package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A gym badge; the registry name is the only thing that tells badges apart.
 */
public class BadgeItem extends PixelmonItem {

    /**
     * Carries no state; the quest tab picks every badge out by this class.
     */
    public BadgeItem() {
        super(new Item.Properties().m_41487_(1));
    }
}
