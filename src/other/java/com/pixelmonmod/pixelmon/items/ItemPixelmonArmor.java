/*
 * Armor item whose durability comes from its material and slot, placed in a fixed creative tab,
 * named and registered under the given item name, and drawn with one of two aluminium texture
 * sheets.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ItemPixelmonArmor extends ItemArmor {
  public ItemPixelmonArmor(final int index, final ArmorMaterial armorMaterial, final int renderIndex, final EntityEquipmentSlot armorType, final String itemName) {
        super(armorMaterial, renderIndex, armorType);
        // Max damage is set from the material's durability for this slot.
        this.func_77656_e(armorMaterial.func_78046_a(armorType));
    this.func_77637_a(CreativeTabs.field_78037_j);
    this.func_77655_b(itemName);
    this.setRegistryName(itemName);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        // Leggings use the second sheet; every other piece gets the first.
        if (stack.func_77973_b() == PixelmonItemsTools.leggingsAluminium)
            return "pixelmon:armor/aluminum_2.png";

        return "pixelmon:armor/aluminum_1.png";
    }
}
