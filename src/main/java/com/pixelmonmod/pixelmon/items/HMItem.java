package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A hidden machine: teaches its move (by name) to a Pokémon it is used on, and is not used up.
 */
public class HMItem extends PixelmonItem {

    /**
     * The move is named, not referenced. index is stored alongside it and is not read in this
     * class.
     */
    public final String attackName;
    public final int index;

    public HMItem(String attackName, int index) {
        super(new Item.Properties().m_41487_(1));
        this.attackName = attackName;
        this.index = index;
    }
}
