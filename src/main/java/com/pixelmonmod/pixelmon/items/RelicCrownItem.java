package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;

/**
 * The Relic Crown: places the relic crown block and sells for a high price.
 */
public class RelicCrownItem extends PixelmonBlockItem {

    /**
     * The block passed in is the block this item is tied to; only rarity is set here.
     */
    public RelicCrownItem(Block block) {
        super(block, new Item.Properties().m_41497_(Rarity.RARE));
    }
}
