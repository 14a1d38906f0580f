/*
 * Hoe of the given material, using one string as both unlocalized and registry name.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.ItemHoe;

public class PixelmonItemHoe extends ItemHoe {
    public PixelmonItemHoe(ToolMaterial toolMaterial, String itemName) {
        super(toolMaterial);
    this.func_77655_b(itemName);
    this.setRegistryName(itemName);
    }
}
