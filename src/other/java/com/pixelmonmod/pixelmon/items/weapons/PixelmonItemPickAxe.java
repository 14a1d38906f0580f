/*
 * Pickaxe of the given material, using one string as both unlocalized and registry name.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.ItemPickaxe;

public class PixelmonItemPickAxe extends ItemPickaxe {
    public PixelmonItemPickAxe(ToolMaterial toolMaterial, String itemName) {
        super(toolMaterial);
    this.func_77655_b(itemName);
    this.setRegistryName(itemName);
    }
}
