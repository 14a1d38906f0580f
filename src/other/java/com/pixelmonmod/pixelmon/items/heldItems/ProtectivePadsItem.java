/*
 * Held item bound to the protectivePads entry that overrides no hook, so it keeps only what
 * HeldItem itself provides.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class ProtectivePadsItem extends HeldItem {
    public ProtectivePadsItem() { super(EnumHeldItems.protectivePads, new Item.Properties()); }
}
