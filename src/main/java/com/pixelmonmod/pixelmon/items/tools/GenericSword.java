/*
 * A sword item whose main-hand attack damage is fixed at construction as 3 plus the value its
 * tier's m_6631_() returns; getDamage and the main-hand attribute modifier both report that same
 * value.
 */
package com.pixelmonmod.pixelmon.items.tools;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;

/**
 * A sword of one of the mod's materials; it deals 3 plus the material's damage.
 */
public class GenericSword extends TieredItem {

    private final float attackDamage;

    public GenericSword(Tier tier) {
        super(tier, new Item.Properties());
        // Computed once here and never updated, e.g. a tier returning 2 gives 5.
        this.attackDamage = 3.0F + tier.m_6631_();
    }

    public float getDamage() {
        return this.attackDamage;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only the main hand receives the additive modifier, keyed by the inherited f_41374_ id;
        // every other slot uses the parent's map.
        return slot == EquipmentSlot.MAINHAND ? ImmutableMultimap.of(Attributes.f_22281_,
                new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamage, AttributeModifier.Operation.ADDITION)) : super.m_7167_(slot);
    }
}
