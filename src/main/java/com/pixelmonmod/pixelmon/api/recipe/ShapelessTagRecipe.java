/*
 * A shapeless crafting recipe paired with its own serializer, which decodes it from data through a
 * codec and moves it over the network through a byte buffer. The codec reads "result" with
 * RecipeRegistration's item-and-tag codec and checks the ingredient list; the buffer methods write
 * group, category, ingredient count, each ingredient and then the result, and read them back in
 * that same order. The recipe reports that serializer from the registration entry, so the two stay
 * paired.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import java.util.List;

/**
 * A shapeless recipe whose result may carry NBT ("result" is read with the item-and-tag codec).
 * JSON: {"type": "pixelmon:crafting_shapeless_tag", "group": "", "category": "misc",
 * "ingredients": [...], "result": {"item": "...", "count": 1, "nbt": ...}}.
 */
public class ShapelessTagRecipe extends ShapelessRecipe {
    public ShapelessTagRecipe(String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        super(group, category, result, ingredients);
    }

    /**
     * Passes null to m_8043_; this getter is what the codec and the buffer writer use to get the
     * result back out.
     */
    public ItemStack getResult() {
        return this.m_8043_(null);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Supplies the registered serializer, so saving or sending this recipe goes through
        // Serializer below.
        return RecipeRegistration.SHAPELESS_TAG_RECIPE.get();
    }

    public static class Serializer implements RecipeSerializer<ShapelessTagRecipe> {
        /**
         * Upper bound that INGREDIENTS_CODEC checks when decoding.
         */
        private static final int MAX_INGREDIENTS = 9;

        /**
         * On decode, an empty list or more than nine entries gives an error result, so that recipe
         * fails to load: ten ingredients gives "Too many ingredients for shapeless recipe". A
         * valid list is copied into a NonNullList whose default element is f_43901_. On encode the
         * NonNullList is only cast back to a List.
         */
        private static final Codec<NonNullList<Ingredient>> INGREDIENTS_CODEC = Ingredient.f_291570_.listOf().flatXmap(list -> {
            if (list.isEmpty()) {
                return DataResult.error(() -> "No ingredients for shapeless recipe");
            }
            if (list.size() > MAX_INGREDIENTS) {
                return DataResult.error(() -> "Too many ingredients for shapeless recipe");
            }
            return DataResult.success(NonNullList.m_122783_(Ingredient.f_43901_, list.toArray(new Ingredient[0])));
        }, list -> DataResult.success((List<Ingredient>) list));

        /**
         * "group" falls back to an empty string and "category" to MISC when absent, while "result"
         * and "ingredients" must be present. The four fields are listed in the constructor's
         * parameter order, which apply relies on to call ShapelessTagRecipe::new.
         */
        private static final Codec<ShapelessTagRecipe> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ExtraCodecs.m_295827_(Codec.STRING, "group", "").forGetter(ShapelessRecipe::m_6076_),
                CraftingBookCategory.f_244644_.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(ShapelessRecipe::m_245232_),
                RecipeRegistration.ITEMSTACK_AND_TAG_OBJECT_CODEC.fieldOf("result").forGetter(ShapelessTagRecipe::getResult),
                INGREDIENTS_CODEC.fieldOf("ingredients").forGetter(ShapelessRecipe::m_7527_)
        ).apply(instance, ShapelessTagRecipe::new));

        @Override
        public Codec<ShapelessTagRecipe> m_292673_() {
            return CODEC;
        }

        @Override
        public ShapelessTagRecipe m_8005_(FriendlyByteBuf buffer) {
            // Reads in exactly the order m_6178_ writes; changing the order in one method and not
            // the other would misread every later field.
            String group = buffer.m_130277_();
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            // The count read here sizes a list pre-filled with the default ingredient, and
            // replaceAll then replaces each slot in order with one ingredient read from the
            // buffer.
            int size = buffer.m_130242_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(size, Ingredient.f_43901_);
            ingredients.replaceAll(ingredient -> Ingredient.m_43940_(buffer));
            ItemStack result = buffer.m_130267_();
            return new ShapelessTagRecipe(group, category, result, ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapelessTagRecipe recipe) {
            buffer.m_130070_(recipe.m_6076_());
            buffer.m_130068_(recipe.m_245232_());
            // Writes the count before the ingredients so the reader can size its list before
            // reading them.
            buffer.m_130130_(recipe.m_7527_().size());
            for (Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }
            buffer.m_130055_(recipe.getResult());
        }
    }
}
