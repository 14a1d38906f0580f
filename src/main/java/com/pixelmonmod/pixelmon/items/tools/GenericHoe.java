/*
 * Builds a DiggerItem of the given tier with a -2.0 attack damage bonus and a -1.0 attack speed
 * modifier.
 */
package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Hoe: breaks mineable/hoe blocks fast.
 */
public class GenericHoe extends DiggerItem {

    public GenericHoe(Tier tier) {
        super(-2.0F, -1.0F, tier, BlockTags.f_144281_, new Item.Properties());
    }
}
