/*
 * Brewing recipe that turns a water bottle plus one of six berries into a fixed healing item, such
 * as CHESTO into awakening. isInput and isIngredient decide what the brewing stand accepts, while
 * getOutput checks the berry and the water bottle again and returns f_41583_ when either fails, so
 * it gives the right result even when called alone.
 */
package com.pixelmonmod.pixelmon.api.config.recipes;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class StatusHealRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(@Nonnull ItemStack input) {
        return PotionRecipe.isWaterBottle(input);
    }

    @Override
    public boolean isIngredient(@Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return false;
        BerryType type = ((BerryItem) ingredient.m_41720_()).getBerry();
        // Exactly the six berries handled by the switch below, so every accepted ingredient with a
        // water bottle yields an item.
        return type == BerryType.CHERI || type == BerryType.CHESTO || type == BerryType.PECHA || type == BerryType.RAWST || type == BerryType.ASPEAR || type == BerryType.LUM;
    }

    @Nonnull
    @Override
    public ItemStack getOutput(@Nonnull ItemStack input, @Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return ItemStack.f_41583_;
        if (!PotionRecipe.isWaterBottle(input))
            return ItemStack.f_41583_;
        BerryItem berry = (BerryItem) ingredient.m_41720_();
        // LUM maps to full_heal and each other berry to one named heal, e.g. RAWST to burn_heal.
        switch (berry.getBerry()) {
            case CHESTO:
                return new ItemStack(PixelmonItems.awakening);
            case PECHA:
                return new ItemStack(PixelmonItems.antidote);
            case ASPEAR:
                return new ItemStack(PixelmonItems.ice_heal);
            case LUM:
                return new ItemStack(PixelmonItems.full_heal);
            case CHERI:
                return new ItemStack(PixelmonItems.paralyze_heal);
            case RAWST:
                return new ItemStack(PixelmonItems.burn_heal);
            default:
                return ItemStack.f_41583_;
        }
    }
}
