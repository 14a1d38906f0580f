/*
 * Brewing recipe that upgrades healing items one step per berry: water bottle to potion, potion to
 * super_potion, super_potion to hyper_potion. isInput and isIngredient accept every input and
 * berry of all three steps, so getOutput re-checks the exact pairing and returns f_41583_ for any
 * mismatch. isWaterBottle is also used by the other berry recipes.
 */
package com.pixelmonmod.pixelmon.api.config.recipes;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class PotionRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(@Nonnull ItemStack input) {
        return isWaterBottle(input) || input.m_41720_() == PixelmonItems.potion || input.m_41720_() == PixelmonItems.super_potion;
    }

    @Override
    public boolean isIngredient(@Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return false;
        BerryType type = ((BerryItem) ingredient.m_41720_()).getBerry();
        // A berry valid for one step passes here with any input; for example SITRUS with a water
        // bottle is accepted, then getOutput yields f_41583_.
        return type == BerryType.ORAN || type == BerryType.LEPPA || type == BerryType.SITRUS || type == BerryType.FIGY || type == BerryType.WIKI || type == BerryType.MAGO || type == BerryType.IAPAPA || type == BerryType.AGUAV;
    }

    @Nonnull
    @Override
    public ItemStack getOutput(@Nonnull ItemStack input, @Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return ItemStack.f_41583_;
        BerryType type = ((BerryItem) ingredient.m_41720_()).getBerry();
        if (isWaterBottle(input) && (type == BerryType.ORAN || type == BerryType.LEPPA))
            return new ItemStack(PixelmonItems.potion);
        if (input.m_41720_() == PixelmonItems.potion && type == BerryType.SITRUS)
            return new ItemStack(PixelmonItems.super_potion);
        if (input.m_41720_() == PixelmonItems.super_potion && (type == BerryType.FIGY || type == BerryType.WIKI || type == BerryType.MAGO || type == BerryType.IAPAPA || type == BerryType.AGUAV))
            return new ItemStack(PixelmonItems.hyper_potion);

        return ItemStack.f_41583_;
    }

    public static boolean isWaterBottle(ItemStack stack) {
        // The m_41782_ check runs first so the tag is only read on stacks that have one; the
        // stored Potion id is compared ignoring case.
        return (stack.m_41720_() == Items.f_42589_ && stack.m_41782_() && stack.m_41783_().m_128461_("Potion").equalsIgnoreCase("minecraft:water"));
    }
}
