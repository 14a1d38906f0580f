/*
 * Builds a DiggerItem of the given tier with a 1.5 attack damage bonus and a -3.0 attack speed
 * modifier.
 */
package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Shovel: digs dirt and sand (mineable/shovel blocks) fast.
 */
public class GenericShovel extends DiggerItem {

    public GenericShovel(Tier tier) {
        super(1.5F, -3.0F, tier, BlockTags.f_144283_, new Item.Properties());
    }
}
