/*
 * Holds the ApricornType this cooked apricorn item stands for. It is fixed at construction and can
 * be read through the public field or getApricorn.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.world.item.Item;

/**
 * A smelted apricorn, ready to be crafted into balls.
 */
public class CookedApricornItem extends PixelmonItem {

    public final ApricornType apricorn;

    public CookedApricornItem(ApricornType apricorn) {
        super(new Item.Properties());
        this.apricorn = apricorn;
    }

    public ApricornType getApricorn() {
        return this.apricorn;
    }
}
