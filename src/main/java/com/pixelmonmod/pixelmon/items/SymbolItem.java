package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A Battle Frontier symbol, a trophy with no use.
 */
public class SymbolItem extends PixelmonItem {

    /**
     * Only rarity and properties are set; the item has no use.
     */
    public SymbolItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }
}
