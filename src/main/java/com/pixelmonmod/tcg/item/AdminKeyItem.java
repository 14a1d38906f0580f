package com.pixelmonmod.tcg.item;

import net.minecraft.world.item.Item;

/**
 * One of the admin items of the card game (the "key"), listed in its creative tab; a stack size
 * of one.
 */
public class AdminKeyItem extends Item {

    /**
     * A stack of this item holds at most one.
     */
    public AdminKeyItem() {
        super(new Properties().m_41487_(1));
    }
}
