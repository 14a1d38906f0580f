/*
 * An ArmorMaterial whose values are all set in the constructor and returned unchanged by the
 * getters. Durability and damage reduction are looked up per armor piece by the ordinal of
 * ArmorItem.Type, whose order is helmet, chestplate, leggings, boots. The repair ingredient is
 * held lazily, so its supplier is not called until the ingredient is first asked for.
 */
package com.pixelmonmod.pixelmon.items.tools;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Fixed armor material values; the damage reduction is given per piece in the order helmet,
 * chestplate, leggings, boots, and the repair ingredient is resolved on first use.
 */
public class PixelArmorTier implements ArmorMaterial {

    // base durability of helmet, chestplate, leggings and boots, multiplied by the material's
    private static final int[] BASE_DURABILITY = new int[] {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] damageReduction;
    private final int enchantability;
    private final SoundEvent sound;
    private final float toughness;
    private final LazyLoadedValue<Ingredient> repairMaterial;

    /**
     * damageReduction is stored as given and must hold four values in ArmorItem.Type order, or a
     * lookup for a later piece goes out of bounds.
     */
    public PixelArmorTier(String name, int durabilityMultiplier, int[] damageReduction, int enchantability, SoundEvent sound, float toughness, Supplier<Ingredient> repairMaterial) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.damageReduction = damageReduction;
        this.enchantability = enchantability;
        this.sound = sound;
        this.toughness = toughness;
        // Wrapping the supplier defers it, so it is not run during construction.
        this.repairMaterial = new LazyLoadedValue<>(repairMaterial);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // A chestplate with a multiplier of 15 gets 16 × 15 = 240 durability.
        return BASE_DURABILITY[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.damageReduction[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.sound;
    }

    @Override
    public Ingredient m_6230_() {
        // The first call runs the supplier; later calls reuse that ingredient.
        return this.repairMaterial.m_13971_();
    }

    @Override
    public String m_6082_() {
        return this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        // This value does not come from the constructor; every instance returns 0.
        return 0.0F;
    }
}
