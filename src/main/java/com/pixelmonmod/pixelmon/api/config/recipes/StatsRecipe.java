/*
 * Brewing recipe that turns a water bottle plus one of seven berries into a fixed item from
 * PixelmonItems, such as x_attack or dire_hit. The water bottle test is the one
 * PotionRecipe.isWaterBottle defines, and getOutput repeats both the berry and water bottle
 * checks, returning f_41583_ when either fails.
 */
package com.pixelmonmod.pixelmon.api.config.recipes;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class StatsRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(@Nonnull ItemStack input) {
        return PotionRecipe.isWaterBottle(input);
    }

    @Override
    public boolean isIngredient(@Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return false;
        BerryType type = ((BerryItem) ingredient.m_41720_()).getBerry();
        // This list must match the cases in getOutput's switch; a berry accepted here without a
        // case would brew to f_41583_.
        return type == BerryType.LIECHI || type == BerryType.GANLON || type == BerryType.SALAC || type == BerryType.PETAYA || type == BerryType.APICOT || type == BerryType.LANSAT || type == BerryType.MICLE;
    }

    @Nonnull
    @Override
    public ItemStack getOutput(@Nonnull ItemStack input, @Nonnull ItemStack ingredient) {
        if (!(ingredient.m_41720_() instanceof BerryItem))
            return ItemStack.f_41583_;
        if (!PotionRecipe.isWaterBottle(input))
            return ItemStack.f_41583_;
        BerryItem berry = (BerryItem) ingredient.m_41720_();
        // For example a water bottle with LIECHI gives x_attack and with MICLE gives x_accuracy;
        // default is only reached by berries isIngredient rejects.
        switch (berry.getBerry()) {
            case GANLON:
                return new ItemStack(PixelmonItems.x_defense);
            case APICOT:
                return new ItemStack(PixelmonItems.x_special_defense);
            case LANSAT:
                return new ItemStack(PixelmonItems.dire_hit);
            case MICLE:
                return new ItemStack(PixelmonItems.x_accuracy);
            case LIECHI:
                return new ItemStack(PixelmonItems.x_attack);
            case PETAYA:
                return new ItemStack(PixelmonItems.x_special_attack);
            case SALAC:
                return new ItemStack(PixelmonItems.x_speed);
            default:
                return ItemStack.f_41583_;
        }
    }
}
