/*
 * Builds shaped crafting recipes from codec data and from network packets. Decoding runs in two
 * steps: RawShapedTagRecipe.CODEC reads the group, category, symbol key, pattern rows, result and
 * notification flag, checking each key symbol and the pattern shape on its own. CODEC then turns
 * the rows into a row-major list of width times height ingredients and rejects symbols missing
 * from the key or unused in the pattern. The packet reader and writer in Serializer must move
 * fields in the same order.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

import org.apache.commons.lang3.NotImplementedException;
import org.jetbrains.annotations.NotNull;

public class ShapedTagRecipe extends ShapedRecipe {
    public ShapedTagRecipe(String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification) {
        super(group, category, width, height, ingredients, result, showNotification);
    }
    public ShapedTagRecipe(String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        super(group, category, width, height, ingredients, result);
    }
    /**
     * Ties this recipe to the serializer held by RecipeRegistration.SHAPED_TAG_RECIPE, calling
     * get() on each invocation rather than caching it.
     */
    @Override public RecipeSerializer<?> m_7707_() { return RecipeRegistration.SHAPED_TAG_RECIPE.get(); }

    public static class Serializer implements RecipeSerializer<ShapedTagRecipe> {
        /**
         * Checks pattern rows only when decoding, since encoding passes the list through as is.
         * The height limit is tested before emptiness, then each row must fit MAX_WIDTH and match
         * the first row's width. Assuming both rows fit MAX_WIDTH, ["AB", "C"] fails with the
         * same-width error while ["AB", "C "] passes.
         */
        static final Codec<List<String>> PATTERN_CODEC = Codec.STRING.listOf().flatXmap((pattern) -> {
            if (pattern.size() > MAX_HEIGHT) {
                return DataResult.error(() -> "Invalid pattern: too many rows, " + MAX_HEIGHT + " is maximum");
            } else if (pattern.isEmpty()) {
                return DataResult.error(() -> "Invalid pattern: empty pattern not allowed");
            } else {
                // The first row sets the width that every row is compared with, so the first row
                // itself only meets the MAX_WIDTH check.
                int width = pattern.get(0).length();
                for (String s : pattern) {
                    if (s.length() > MAX_WIDTH) {
                        return DataResult.error(() -> "Invalid pattern: too many columns, " + MAX_WIDTH + " is maximum");
                    }
                    if (width != s.length()) {
                        return DataResult.error(() -> "Invalid pattern: each row must be the same width");
                    }}
                return DataResult.success(pattern);
            }}, DataResult::success);
        /**
         * Each key symbol must be exactly one character. A single space is refused because the
         * pattern decoder reads a space as an empty cell, never as a key lookup.
         */
        static final Codec<String> SINGLE_CHARACTER_STRING_CODEC = Codec.STRING.flatXmap((symbol) -> {
            if (symbol.length() != 1) {
                return DataResult.error(() -> "Invalid key entry: '" + symbol + "' is an invalid symbol (must be 1 character only).");
            } else {
                return " ".equals(symbol) ? DataResult.error(() -> "Invalid key entry: ' ' is a reserved symbol.") : DataResult.success(symbol);
            }}, DataResult::success);

        /**
         * Rows from m_44186_ give the width (length of the first row) and the height (row count).
         * Every ingredient slot starts as Ingredient.f_43901_, which is also what a space cell
         * maps to.
         */
        private static final Codec<ShapedTagRecipe> CODEC = RawShapedTagRecipe.CODEC.flatXmap((recipe) -> {
            String[] pattern = m_44186_(recipe.pattern);
            int width = pattern[0].length();
            int height = pattern.length;
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            // Works on a copy of the key's symbols, so recipe.key is left untouched. Each symbol
            // found in the pattern is struck off, so whatever remains after the loop was defined
            // but never used.
            Set<String> symbols = Sets.newHashSet(recipe.key.keySet());
            for(int k = 0; k < pattern.length; ++k) {
                String line = pattern[k];
                for(int l = 0; l < line.length(); ++l) {
                    String symbol = line.substring(l, l + 1);
                    // Any symbol other than a space that is missing from the key gives null from
                    // the map lookup. That null aborts the whole decode with an error naming the
                    // symbol.
                    Ingredient ingredient = symbol.equals(" ") ? Ingredient.f_43901_ : recipe.key.get(symbol);
                    if (ingredient == null) {
                        return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
                    }
                    symbols.remove(symbol);
                    // Cells are placed row by row: with width 3, the cell in row 1, column 2 goes
                    // to index 2 + 3 * 1 = 5.
                    ingredients.set(l + width * k, ingredient);
                }
            }
            // Unused key symbols fail the decode rather than being ignored: with key {A, B} and
            // pattern ["AA"], the error lists [B].
            if (!symbols.isEmpty()) {
                return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + symbols);
            } else {
                return DataResult.success(new ShapedTagRecipe(recipe.group, recipe.category, width, height, ingredients, recipe.result, recipe.showNotification));
            }
        }, recipe -> { throw new NotImplementedException("Serializing ShapedTagRecipe is not implemented yet."); });

        @Override public @NotNull Codec<ShapedTagRecipe> m_292673_() { return CODEC; }
        /**
         * Reads in the order m_6178_ writes: two integers, a string, an enum, width * height
         * ingredients, the result stack, then the flag. Changing the order on one side alone makes
         * every later field misread.
         */
        @Override public ShapedTagRecipe m_8005_(FriendlyByteBuf buffer) {
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();
            String group = buffer.m_130277_();
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            // Pre-sizing to width * height makes replaceAll read exactly that many ingredients
            // from the buffer in index order; a width or height of 0 reads none.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            ingredients.replaceAll(ingredient -> Ingredient.m_43940_(buffer));
            ItemStack result = buffer.m_130267_();
            boolean showNotification = buffer.readBoolean();
            return new ShapedTagRecipe(group, category, width, height, ingredients, result, showNotification);
        }
        /**
         * The ingredient loop writes no count, so the reader relies on the two integers written
         * first to know how many ingredients follow.
         */
        @Override public void m_6178_(FriendlyByteBuf buffer, ShapedTagRecipe recipe) {
            buffer.m_130130_(recipe.f_44146_);
            buffer.m_130130_(recipe.f_44147_);
            buffer.m_130070_(recipe.f_44151_);
            buffer.m_130068_(recipe.f_244483_);
            for(Ingredient ingredient : recipe.f_44148_) {
                ingredient.m_43923_(buffer);
            }
            buffer.m_130055_(recipe.f_44149_);
            buffer.writeBoolean(recipe.f_271538_);
        }

        /**
         * Holds the decoded fields before the key and pattern are combined. Its codec checks each
         * field alone, while cross-field checks happen in CODEC.
         */
        record RawShapedTagRecipe(String group, CraftingBookCategory category, Map<String, Ingredient> key, List<String> pattern, ItemStack result, boolean showNotification) {
            /**
             * The category falls back to CraftingBookCategory.MISC when the field is missing or
             * fails to decode. The key maps symbols checked by SINGLE_CHARACTER_STRING_CODEC to
             * ingredients.
             */
            public static final Codec<RawShapedTagRecipe> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    ExtraCodecs.m_295827_(Codec.STRING, "group", "").forGetter(recipe -> recipe.group),
                    CraftingBookCategory.f_244644_.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(recipe -> recipe.category),
                    ExtraCodecs.m_295464_(SINGLE_CHARACTER_STRING_CODEC, Ingredient.f_290991_).fieldOf("key").forGetter(recipe -> recipe.key),
                    PATTERN_CODEC.fieldOf("pattern").forGetter(recipe -> recipe.pattern),
                    RecipeRegistration.ITEMSTACK_AND_TAG_OBJECT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
                    ExtraCodecs.m_295827_(Codec.BOOL, "show_notification", true).forGetter(recipe -> recipe.showNotification)
            ).apply(instance, RawShapedTagRecipe::new));
        }
    }
}
