/*
 * Pairs an ingredient with a minimum stack count. A stack matches only when it passes the
 * ingredient test and holds at least that many items. The codec reads both fields from
 * "ingredient" and "quantity".
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class QuantifiedIngredient {
    public static final Codec<QuantifiedIngredient> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Ingredient.f_291570_.fieldOf("ingredient").forGetter(o -> o.ingredient),
            Codec.INT.fieldOf("quantity").forGetter(o -> o.quantity)
    ).apply(instance, QuantifiedIngredient::new));

    public final Ingredient ingredient;
    public final int quantity;

    public QuantifiedIngredient(Ingredient ingredient, int quantity) {
        this.ingredient = ingredient;
        this.quantity = quantity;
    }

    public boolean matches(ItemStack item) {
        // The count is compared with at least, not equal. With quantity 3, a stack of 5 matches
        // and a stack of 2 fails. Quantity 0 adds no count limit.
        return this.ingredient.test(item) && item.m_41613_() >= this.quantity;
    }
}
