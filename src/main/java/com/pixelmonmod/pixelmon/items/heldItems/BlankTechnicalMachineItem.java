package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.world.item.Item;

/** A blank disc of the given kind (TM or TR) on which a move can be recorded. */
public class BlankTechnicalMachineItem extends PixelmonItem {

    public final TMType type;

    public BlankTechnicalMachineItem(TMType type) {
        super(new Item.Properties());
        this.type = type;
    }

    public TMType getType() {
        return this.type;
    }
}
