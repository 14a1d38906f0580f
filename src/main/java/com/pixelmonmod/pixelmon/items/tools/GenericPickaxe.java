/*
 * Builds a DiggerItem of the given tier with a 1.0 attack damage bonus and a -2.8 attack speed
 * modifier.
 */
package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Pickaxe: mines stone and ores (mineable/pickaxe blocks) fast.
 */
public class GenericPickaxe extends DiggerItem {

    public GenericPickaxe(Tier tier) {
        super(1.0F, -2.8F, tier, BlockTags.f_144282_, new Item.Properties());
    }
}
