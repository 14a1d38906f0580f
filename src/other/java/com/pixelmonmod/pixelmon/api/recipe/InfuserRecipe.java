/*
 * Defines a two-input recipe, where each ingredient carries a required quantity, and the
 * serializer that builds it from JSON and copies it to and from a network buffer. The recipe tests
 * container slots 1 and 2 against its first and second ingredient. It hands out its stored result
 * and reports the serializer and type held in RecipeTypeRegistration. The serializer's buffer read
 * must consume fields in exactly the order its write produced them.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pixelmonmod.pixelmon.api.util.helpers.JsonHelper;
import com.pixelmonmod.pixelmon.init.registry.RecipeTypeRegistration;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;

public class InfuserRecipe implements Recipe<Container> {

    /**
     * Ordered list: index 0 is checked against slot 1 and index 1 against slot 2, so matching
     * needs at least two entries.
     */
    protected final NonNullList<QuantifiedIngredient> input;
    protected final ItemStack result;
    private final ResourceLocation name;

    public InfuserRecipe(ResourceLocation name, NonNullList<QuantifiedIngredient> in, ItemStack out) {
        this.input = in;
        this.result = out;
        this.name = name;
    }

    /**
     * Only the first two ingredients are consulted and any further entries are ignored here. Each
     * passes only when its slot holds a matching item in at least the stated quantity.
     */
    public boolean m_5818_(Container inv, Level worldIn) {
        return this.input.get(0).matches(inv.m_8020_(1)) && this.input.get(1).matches(inv.m_8020_(2));
    }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    /**
     * Accepts any grid size, since matching never looks at dimensions.
     */
    public boolean m_8004_(int width, int height) {
        return true;
    }

    /**
     * Returns the stored stack itself rather than m_41777_ of it as m_5874_ does, so callers
     * should not modify what they get back.
     */
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result;
    }

    @Nonnull
    @Override
    public ResourceLocation m_6423_() {
        return this.name;
    }

    @Nonnull
    @Override
    public RecipeSerializer<InfuserRecipe> m_7707_() {
        return RecipeTypeRegistration.INFUSER_RECIPES.get();
    }

    @Nonnull
    @Override
    public RecipeType<InfuserRecipe> m_6671_() {
        return RecipeTypeRegistration.INFUSER_RECIPE_TYPE;
    }

    public NonNullList<QuantifiedIngredient> getQualifiedIngredients() {
        return input;
    }

    public static class Type implements RecipeType<InfuserRecipe> {
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    public static class Serializer implements RecipeSerializer<InfuserRecipe> {
        protected NonNullList<QuantifiedIngredient> input;
        protected ItemStack result;

        public Serializer() {}

        @Override
        public InfuserRecipe m_6729_(ResourceLocation recipeId, @Nonnull JsonObject json) {
            // Requires a non-empty "ingredients" array and a "results" object whose stack is not
            // m_41619_. Failing either check stops loading with a JsonParseException.
            NonNullList<QuantifiedIngredient> ingredients = JsonHelper.quantifiedItemsFromJson(json.getAsJsonArray("ingredients"));
            if (ingredients.isEmpty()) {
                throw new JsonParseException("No ingredients for infuser recipe");
            } else {
                ItemStack output = CraftingHelper.getItemStack(json.getAsJsonObject("results"), true);
                if (output.m_41619_()) {
                    throw new JsonParseException("No results for infuser recipe");
                } else {
                    return new InfuserRecipe(recipeId, ingredients, output);
                }
            }
        }

        @Nullable
        @Override
        public InfuserRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            int size = buffer.m_130242_();

            // Prefills size placeholders with a zero-quantity entry so the list has its final
            // length before each slot is overwritten from the buffer.
            NonNullList<QuantifiedIngredient> ingredients = NonNullList.m_122780_(size, new QuantifiedIngredient(Ingredient.f_43901_, 0));

            for (int i = 0; i < ingredients.size(); i++) {
                // Reads ingredient before quantity, matching the order m_6178_ writes them.
                // Changing one side alone would shift every field read after it.
                ingredients.set(i, new QuantifiedIngredient(Ingredient.m_43940_(buffer), buffer.readInt()));
            }

            ItemStack output = buffer.m_130267_();

            return new InfuserRecipe(recipeId, ingredients, output);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, InfuserRecipe recipe) {
            // The count goes first so m_8005_ knows how many ingredient and quantity pairs to read
            // before the result stack.
            buffer.m_130130_(recipe.input.size());
            for (QuantifiedIngredient ingredient : recipe.input) {
                ingredient.ingredient.m_43923_(buffer);
                buffer.writeInt(ingredient.quantity);
            }
            buffer.m_130055_(recipe.result);
        }
    }
}
