/*
 * Held item for Silvally's memories. Every instance shares the memory held-item kind and differs
 * only in the element it stores, which getType returns.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Silvally's memories: its type and Multi-Attack's type follow the memory held.
 */
public class MemoryItem extends HeldItem {

    public final Element type;

    public MemoryItem(Element type) {
        super(EnumHeldItems.memory, new Item.Properties().m_41497_(Rarity.RARE));
        this.type = type;
    }

    public Element getType() {
        return this.type;
    }
}
