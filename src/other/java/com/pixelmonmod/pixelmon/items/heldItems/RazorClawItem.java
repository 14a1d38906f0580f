/*
 * Held item for the razor claw entry that reports the same constant crit-stage adjustment of 1 for
 * every user.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class RazorClawItem extends HeldItem {
    public RazorClawItem() { super(EnumHeldItems.razorClaw, new Item.Properties()); }

    @Override
    public int adjustCritStage(PixelmonWrapper user) { return 1; }
}
