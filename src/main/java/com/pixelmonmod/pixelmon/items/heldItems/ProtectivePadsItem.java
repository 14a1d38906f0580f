/*
 * Declares the Protective Pads held item with the protectivePads entry and uncommon rarity; the
 * class overrides no HeldItem hooks.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ProtectivePadsItem extends HeldItem {
    public ProtectivePadsItem() {
        super(EnumHeldItems.protectivePads, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }
}
