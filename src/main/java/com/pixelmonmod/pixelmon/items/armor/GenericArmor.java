/*
 * Armor whose optional per-tick effect and attribute modifiers are set by chained setters after
 * construction; both take effect only for the stack in this armor's own slot.
 */
package com.pixelmonmod.pixelmon.items.armor;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.IArmorEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.IItemAttributeModifier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A piece of the mod's armor. A set can carry an effect, run every tick while the piece is worn,
 * and attribute modifiers that apply while it is worn.
 */
public class GenericArmor extends ArmorItem {

    /**
     * Public so IArmorEffect.isWearingFullSet can compare each worn piece's material by reference.
     */
    public final ArmorMaterial material;
    @Nullable
    private IArmorEffect effect;
    /**
     * Starts empty, so the modifier loop does nothing until setItemAttributeModifiers is called;
     * the varargs array is stored as passed.
     */
    private IItemAttributeModifier[] modifiers = new IItemAttributeModifier[0];

    public GenericArmor(ArmorMaterial material, ArmorItem.Type type) {
        super(material, type, new Item.Properties());
        this.material = material;
    }

    public GenericArmor setEffect(IArmorEffect effect) {
        this.effect = effect;
        return this;
    }

    public GenericArmor setItemAttributeModifiers(IItemAttributeModifier... modifiers) {
        this.modifiers = modifiers;
        return this;
    }

    @Nullable
    public IArmorEffect getEffect() {
        return this.effect;
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Built as a copy of the superclass map, so adding to it leaves that map untouched; only a
        // slot equal to this.m_40402_() gets the extra modifiers.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create(super.getAttributeModifiers(slot, stack));
        if (slot == this.m_40402_()) {
            for (IItemAttributeModifier modifier : this.modifiers) {
                map.putAll(modifier.getAttributeModifiers(stack, this));
            }
        }
        return map;
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Reference equality with the stack worn in this armor's slot skips identical pieces
        // carried elsewhere; with no effect set nothing runs.
        if (this.effect != null && entity instanceof Player player && player.m_6844_(this.m_40402_()) == stack) {
            this.effect.onArmorTick(world, player, stack, this);
        }
    }
}
