package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Infatuation of the holder is passed back; in the daycare five IVs of the parents are inherited. */
public class DestinyKnotItem extends HeldItem {

    /**
     * The class adds no battle hook of its own; it only sets its held-item type and rarity.
     */
    public DestinyKnotItem() {
        super(EnumHeldItems.destinyKnot, new Item.Properties().m_41497_(Rarity.RARE));
    }
}
