package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The sweets Milcery holds; the sweet decides Alcremie's form when it evolves.
 */
public class MilcerySweet extends HeldItem {

    /**
     * The held-item kind is passed in, so each sweet has its own.
     */
    public MilcerySweet(EnumHeldItems type) {
        super(type, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }
}
