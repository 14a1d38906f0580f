/*
 * Contract an equippable item implements to report its EquipmentSlot for a stack, a model key, a
 * texture ResourceLocation and the Item itself.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IEquippable {

    EquipmentSlot getEquipmentSlot(ItemStack stack);

    String getEquippableModelKey();

    ResourceLocation getEquippableTexture();

    Item getEquippableItem();
}
