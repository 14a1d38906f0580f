/*
 * Sword of the given material, using one string as both unlocalized and registry name.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.ItemSword;

public class PixelmonItemSword extends ItemSword {
    public PixelmonItemSword(ToolMaterial toolMaterial, String itemName) {
        super(toolMaterial);
    this.func_77655_b(itemName);
    this.setRegistryName(itemName);
    }
}
