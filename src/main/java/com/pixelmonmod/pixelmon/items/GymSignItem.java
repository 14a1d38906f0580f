package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places a gym sign of its colour; GymSignBlock picks the floor, wall or hanging variant.
 */
public class GymSignItem extends PixelmonBlockItem {

    /**
     * Stored separately from the sign block passed in; getDyeColor returns it.
     */
    private final DyeColor color;

    public GymSignItem(DyeColor color, Block floorSign) {
        super(floorSign, new Item.Properties());
        this.color = color;
    }

    public DyeColor getDyeColor() {
        return this.color;
    }
}
