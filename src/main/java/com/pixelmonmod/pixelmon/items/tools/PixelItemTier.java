/*
 * Holds the six Tier values given to the constructor and returns each unchanged from its getter;
 * the repair ingredient is the only value resolved lazily.
 */
package com.pixelmonmod.pixelmon.items.tools;

import java.util.function.Supplier;

import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class PixelItemTier implements Tier {

    private final int enchantability;
    /**
     * Wrapping the supplier in LazyLoadedValue defers building the Ingredient until m_6282_ is
     * first called, then reuses that one result on later calls.
     */
    private final LazyLoadedValue<Ingredient> repairMaterial;
    private final int harvestLevel;
    private final int maxUses;
    private final float efficiency;
    private final float attackDamage;

    /**
     * The argument order is enchantability, repair material, harvest level, max uses, efficiency,
     * then attack damage. Callers must follow this order because it differs from the getter order.
     */
    public PixelItemTier(int enchantability, Supplier<Ingredient> repairMaterial, int harvestLevelIn, int maxUsesIn, float efficiencyIn, float attackDamageIn) {
        this.enchantability = enchantability;
        this.repairMaterial = new LazyLoadedValue<>(repairMaterial);
        this.harvestLevel = harvestLevelIn;
        this.maxUses = maxUsesIn;
        this.efficiency = efficiencyIn;
        this.attackDamage = attackDamageIn;
    }

    public int m_6601_() {
        return this.enchantability;
    }

    public Ingredient m_6282_() {
        return this.repairMaterial.m_13971_();
    }

    public int m_6609_() {
        return this.maxUses;
    }

    @Override
    public float m_6624_() {
        return this.efficiency;
    }

    @Override
    public float m_6631_() {
        return this.attackDamage;
    }

    @Override
    public int m_6604_() {
        return this.harvestLevel;
    }
}
