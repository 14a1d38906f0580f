/*
 * Item holding an ExperienceGainType and an int amount, both fixed at construction and readable
 * only through their getters; code that uses the candy reads them from here.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;

import net.minecraft.world.item.Item;

public class ExpCandyItem extends PixelmonItem {
    private final ExperienceGainType gainType;
    private final int amount;

    public ExpCandyItem(ExperienceGainType gainType, int amount) {
        super(new Item.Properties());
        this.gainType = gainType;
        this.amount = amount;
    }

    public ExperienceGainType getGainType() {
        return this.gainType;
    }

    public int getAmount() {
        return this.amount;
    }
}
