/*
 * Boots built on GenericArmor that add a SpeedModifier of 0.5 to their attribute modifiers.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Running shoes: boots that make the wearer faster.
 */
public class PixelmonBootsItem extends GenericArmor {

    public PixelmonBootsItem(ArmorMaterial material, ArmorItem.Type type) {
        super(material, type);
        this.setItemAttributeModifiers(new SpeedModifier(0.5F));
    }
}
