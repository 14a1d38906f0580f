/*
 * Builds a DiggerItem of the given tier with a 3.5 attack damage bonus and a -3.1 attack speed
 * modifier.
 */
package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Axe: chops wood (mineable/axe blocks) fast.
 */
public class GenericAxe extends DiggerItem {

    public GenericAxe(Tier tier) {
        super(3.5F, -3.1F, tier, BlockTags.f_144280_, new Item.Properties());
    }
}
