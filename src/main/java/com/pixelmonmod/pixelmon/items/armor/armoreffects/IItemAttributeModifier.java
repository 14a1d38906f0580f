/*
 * Declares one callback that maps an armor stack and its GenericArmor to attribute modifiers keyed
 * by attribute.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.google.common.collect.Multimap;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public interface IItemAttributeModifier {
    /**
     * Implementers receive both the stack and the armor item it belongs to.
     */
    Multimap<Attribute, AttributeModifier> getAttributeModifiers(net.minecraft.world.item.ItemStack stack, GenericArmor armor);
}
