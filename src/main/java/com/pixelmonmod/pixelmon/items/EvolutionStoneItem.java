/*
 * Item that carries a fixed EnumEvolutionStone chosen at construction and exposes it through
 * getType; it adds no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import net.minecraft.world.item.Item;

public class EvolutionStoneItem extends PixelmonItem {
    private final EnumEvolutionStone stoneType;

    public EvolutionStoneItem(EnumEvolutionStone stoneType) {
        super(new Item.Properties());
        this.stoneType = stoneType;
    }

    public EnumEvolutionStone getType() {
        return this.stoneType;
    }
}
