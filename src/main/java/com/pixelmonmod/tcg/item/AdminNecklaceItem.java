package com.pixelmonmod.tcg.item;

import net.minecraft.world.item.Item;

/**
 * One of the admin items of the card game (the "necklace"), listed in its creative tab; a stack size
 * of one.
 */
public class AdminNecklaceItem extends Item {

    /**
     * A stack of this item holds at most one.
     */
    public AdminNecklaceItem() {
        super(new Properties().m_41487_(1));
    }
}
