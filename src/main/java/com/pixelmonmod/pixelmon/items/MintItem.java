package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;

import net.minecraft.world.item.Item;

/**
 * A mint: used on a Pokémon it makes its stats follow this nature (the real nature is kept).
 */
public class MintItem extends PixelmonItem {

    private final Nature nature;

    /**
     * The nature the stats follow is fixed for this item when it is built.
     */
    public MintItem(Nature nature) {
        super(new Item.Properties());
        this.nature = nature;
    }

    public Nature getNature() {
        return this.nature;
    }
}
