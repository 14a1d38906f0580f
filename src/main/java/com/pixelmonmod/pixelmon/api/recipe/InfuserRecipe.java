/*
 * Defines the infuser's recipe: a list of quantified ingredients and one result stack. Matching
 * compares container slots 1 and 2 with the first two ingredients, and a berry juice result is
 * refused when the general config turns berry juice crafting off. Recipes come from the JSON
 * codec, which gives every ingredient quantity 1, or from Serializer's network read and write
 * pair, which carries each quantity. The list built in m_7527_ puts one extra entry before the
 * inputs, so its indices line up with those slots.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipeCodecs;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public class InfuserRecipe implements Recipe<Container> {
    /**
     * The order matters: entry 0 is tested against slot 1 and entry 1 against slot 2. The
     * constructor stores the list it is given, so the caller's list is shared.
     */
    protected final List<QuantifiedIngredient> input;
    protected final ItemStack result;

    public InfuserRecipe(List<QuantifiedIngredient> in, ItemStack out) {
        this.input = in;
        this.result = out;
    }

    @Override
    public boolean m_5818_(Container inv, Level worldIn) {
        // Needs at least two ingredients in the list; with fewer, get(1) throws. Slot 0 is not
        // checked here, and any ingredients past the second are ignored. Berry Juice is not made
        // when the general config turns berry juice crafting off.
        return (PixelmonConfigProxy.getGeneral().isBerryJuiceCrafting() || !(result.m_41720_() instanceof BerryJuiceItem)) && input.get(0).matches(inv.m_8020_(1)) && input.get(1).matches(inv.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // This applies m_41777_ to the stored result, while m_8043_ returns the field itself.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns true for any width and height, so no grid size rules this recipe out.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result;
    }

    @Override
    @Nonnull
    public RecipeSerializer<InfuserRecipe> m_7707_() {
        return RecipeRegistration.INFUSER_RECIPES.get();
    }

    @Override
    @Nonnull
    public RecipeType<InfuserRecipe> m_6671_() {
        return Type.INSTANCE;
    }

    /**
     * Returns the stored list itself. Unlike m_7527_, it keeps the quantities.
     */
    public List<QuantifiedIngredient> getQualifiedIngredients() {
        return this.input;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        // Entry 0 is built from every item key of the map that AbstractFurnaceBlockEntity.m_58423_
        // returns. Input ingredients then start at index 1, matching the slot numbers that m_5818_
        // reads.
        ingredients.add(Ingredient.m_43929_(AbstractFurnaceBlockEntity.m_58423_().keySet().toArray(new Item[0])));
        for (QuantifiedIngredient quantifiedIngredient : input) {
            ingredients.add(quantifiedIngredient.ingredient);
        }
        return ingredients;
    }

    public static class Type implements RecipeType<InfuserRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "infuser";
    }

    public static class Serializer implements RecipeSerializer<InfuserRecipe> {
        /**
         * Each JSON ingredient is wrapped with quantity 1, and encoding drops the quantity. A
         * quantity above 1 therefore survives only through the network path.
         */
        public static final Codec<InfuserRecipe> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Ingredient.f_290991_.xmap(ingredient -> new QuantifiedIngredient(ingredient, 1),
                        quantifiedIngredient -> quantifiedIngredient.ingredient).listOf().fieldOf("ingredients").forGetter(o -> o.input),
                CraftingRecipeCodecs.f_290789_.fieldOf("results").forGetter(o -> o.result)
        ).apply(instance, InfuserRecipe::new));

        protected NonNullList<QuantifiedIngredient> input;
        protected ItemStack result;

        @Override
        public Codec<InfuserRecipe> m_292673_() {
            return CODEC;
        }

        @Override
        public InfuserRecipe m_8005_(FriendlyByteBuf buffer) {
            // The read order must mirror m_6178_: a size, then an ingredient and an int quantity
            // for each entry, then the result stack. Any change on one side must be made on the
            // other.
            int size = buffer.m_130242_();
            // Each prefilled entry, which has quantity 0, is overwritten by the loop, so no
            // placeholder remains once all size entries are read.
            NonNullList<QuantifiedIngredient> nonnulllist = NonNullList.m_122780_(size, new QuantifiedIngredient(Ingredient.f_43901_, 0));
            for (int i = 0; i < size; i++) {
                nonnulllist.set(i, new QuantifiedIngredient(Ingredient.m_43940_(buffer), buffer.readInt()));
            }
            ItemStack output = buffer.m_130267_();
            return new InfuserRecipe(nonnulllist, output);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, InfuserRecipe recipe) {
            buffer.m_130130_(recipe.input.size());
            for (QuantifiedIngredient ingredient : recipe.input) {
                ingredient.ingredient.m_43923_(buffer);
                buffer.writeInt(ingredient.quantity);
            }
            buffer.m_130055_(recipe.result);
        }

    }

    @Override
    public ItemStack m_8042_() {
        // The infuser block's stack stands for this recipe type.
        return new ItemStack(PixelmonBlocks.infuser);
    }
}
