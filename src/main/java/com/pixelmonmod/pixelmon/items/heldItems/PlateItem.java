/*
 * Plate item for a given Element, built on TypeEnhancingItems with the plate entry; m_41460_
 * reports EPIC rarity for every stack.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class PlateItem extends TypeEnhancingItems {
    public PlateItem(Element type) {
        super(EnumTypeEnhancingItems.plate, type);
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.EPIC;
    }
}
