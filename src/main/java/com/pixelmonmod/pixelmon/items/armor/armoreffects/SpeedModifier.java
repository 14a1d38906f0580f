/*
 * Supplies one MULTIPLY_TOTAL modifier of a fixed amount, which GenericArmor adds only for the
 * piece's own slot.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

/**
 * Raises the wearer's movement speed by the given share while the piece is worn.
 */
public class SpeedModifier implements IItemAttributeModifier {

    /**
     * One UUID shared by every instance and every piece using this modifier.
     */
    private static final UUID SPEED_UUID = UUID.fromString("91AEAA56-376B-4498-935B-2F7F68070635");

    private final float amount;

    public SpeedModifier(float amount) {
        this.amount = amount;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(ItemStack stack, GenericArmor armor) {
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        // MULTIPLY_TOTAL scales the final value by 1 + amount, so 0.1 gives 110 percent of the
        // speed; a fresh map is built on each call and stack and armor are ignored.
        map.put(Attributes.f_22279_, new AttributeModifier(SPEED_UUID, "Armor speed modifier", this.amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
        return map;
    }
}
