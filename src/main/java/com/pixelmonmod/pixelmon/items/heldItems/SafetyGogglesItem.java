package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** No damage from weather; powder moves and Effect Spore do not affect the holder. */
public class SafetyGogglesItem extends HeldItem {

    public SafetyGogglesItem() {
        // The class overrides nothing, so whatever effect it has comes from checks made outside
        // it.
        super(EnumHeldItems.safetyGoggles, new Item.Properties().m_41497_(Rarity.RARE));
    }
}
