/*
 * Pairs an ingredient with a minimum stack size, so a match needs an accepted item in at least
 * that count; for example, quantity 3 rejects a stack whose m_41613_ is 2.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class QuantifiedIngredient {

    public final Ingredient ingredient;
    public final int quantity;

    public QuantifiedIngredient(Ingredient ingredient, int quantity) {
        this.ingredient = ingredient;
        this.quantity = quantity;
    }

    public boolean matches(ItemStack item) {
        return this.ingredient.test(item) && item.m_41613_() >= this.quantity;
    }
}
