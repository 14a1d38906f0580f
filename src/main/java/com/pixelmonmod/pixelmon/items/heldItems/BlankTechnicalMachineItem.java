package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/** A blank disc of the given kind (TM or TR) on which a move can be recorded; it can be held but does nothing in battle. */
public class BlankTechnicalMachineItem extends HeldItem {

    public final TMType type;

    public BlankTechnicalMachineItem(TMType type) {
        super(EnumHeldItems.other, new Item.Properties());
        this.type = type;
    }

    public TMType getType() {
        return this.type;
    }
}
