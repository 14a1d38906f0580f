package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.ScrollBlock;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Kubfu's scrolls: used on Kubfu it evolves into the Urshifu style of the scroll.
 */
public class ScrollItem extends PixelmonItem {

    /**
     * Which ScrollBlock type this scroll is; per the class comment it picks Kubfu's Urshifu style.
     */
    public final ScrollBlock.Type type;

    public ScrollItem(ScrollBlock.Type type) {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        this.type = type;
    }

    public ScrollBlock.Type getType() {
        return this.type;
    }
}
