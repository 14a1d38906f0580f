/*
 * Axe whose attack damage is taken from its material, with a -3.0 attack speed modifier.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.ItemAxe;

public class PixelmonItemAxe extends ItemAxe {
    public PixelmonItemAxe(ToolMaterial toolMaterial, String itemName) {
        super(toolMaterial, toolMaterial.func_78000_c(), -3.0F);
        this.func_77655_b(itemName);
        this.setRegistryName(itemName);
    }
}
