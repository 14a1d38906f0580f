/*
 * Implements a shaped crafting recipe that matches only in its stated orientation, not its
 * left-right mirror, plus a serializer for JSON and network buffers. Matching slides the recipe's
 * width-by-height area over every position that fits inside the crafting grid. It accepts at the
 * first position where every grid cell passes its ingredient test. The class keeps its own
 * references to the ingredient list and result because the serializer writes them out directly,
 * and the buffer read must follow the same field order as the write.
 */
package com.pixelmonmod.pixelmon.api.recipe;

import com.google.gson.JsonObject;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class NoMirrorShapedRecipe extends ShapedRecipe {

    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack result;

    public NoMirrorShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> recipeItems, ItemStack result) {
        super(id, group, category, width, height, recipeItems, result);
        this.recipeItems = recipeItems;
        this.result = result;
    }

    // No mirrors
    @Override
    public boolean m_5818_(CraftingContainer inventory, Level level) {
        // Tries each origin where the recipe fits. For a 3x3 grid and a 2x2 recipe, i and j each
        // run 0 to 1, giving four origins. Only the unmirrored layout is checked, since invert is
        // passed as false.
        for (int i = 0; i <= inventory.m_39347_() - this.m_44220_(); i++) {
            for (int j = 0; j <= inventory.m_39346_() - this.m_44221_(); j++) {
                if (m_44170_(inventory, i, j, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the whole grid, not just the recipe area. Cells outside the placed recipe are tested
     * against Ingredient.f_43901_, so the match depends on those cells too.
     */
    private boolean m_44170_(CraftingContainer inventory, int originX, int originY, boolean invert) {
        for (int i = 0; i < inventory.m_39347_(); i++) {
            for (int j = 0; j < inventory.m_39346_(); j++) {
                int relX = i - originX;
                int relY = j - originY;
                Ingredient ingredient = Ingredient.f_43901_;

                if (relX >= 0 && relY >= 0 && relX < this.m_44220_() && relY < this.m_44221_()) {
                    if (invert) {
                        // Reads the recipe row right to left. With width 2, relX 0 and relY 1 give
                        // index 2 - 0 - 1 + 2 = 3.
                        ingredient = this.recipeItems.get(this.m_44220_() - relX - 1 + relY * this.m_44220_());
                    } else {
                        // Row-major index: with width 2, relX 1 and relY 1 give index 1 + 1 * 2 =
                        // 3.
                        ingredient = this.recipeItems.get(relX + relY * this.m_44220_());
                    }
                }

                // Grid slots are row-major as well, so in a 3-wide grid, cell (2, 1) is slot 2 + 1
                // * 3 = 5.
                if (!ingredient.test(inventory.m_8020_(i + j * inventory.m_39347_()))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static class Serializer implements RecipeSerializer<NoMirrorShapedRecipe> {

        public Serializer() {
        }

        @Override
        public NoMirrorShapedRecipe m_6729_(ResourceLocation path, @Nonnull JsonObject json) {
            String group = GsonHelper.m_13851_(json, "group", "");
            // A missing "category" string falls back to MISC, and a missing group becomes an empty
            // string.
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(GsonHelper.m_13851_(json, "category", (String) null), CraftingBookCategory.MISC);
            Map<String, Ingredient> key = ShapedRecipe.m_44210_(json.getAsJsonObject("key"));
            String[] pattern = ShapedRecipe.m_44196_(json.getAsJsonArray("pattern"));
            // Width comes from the first pattern row's length and height from the number of rows,
            // so a pattern of three rows of two characters is 2 wide and 3 high.
            int width = pattern[0].length();
            int height = pattern.length;
            NonNullList<Ingredient> ingredients = ShapedRecipe.m_44202_(pattern, key, width, height);
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            return new NoMirrorShapedRecipe(path, group, category, width, height, ingredients, result);
        }

        @Override
        public NoMirrorShapedRecipe m_8005_(ResourceLocation path, @Nonnull FriendlyByteBuf friendlyByteBuf) {
            int width = friendlyByteBuf.m_130242_();
            int height = friendlyByteBuf.m_130242_();
            String group = friendlyByteBuf.m_130136_(32767);
            CraftingBookCategory category = CraftingBookCategory.valueOf(friendlyByteBuf.m_130277_());
            // Placeholders fill width * height slots, and each is then overwritten from the buffer
            // in row-major order.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);

            for (int k = 0; k < ingredients.size(); ++k) {
                ingredients.set(k, Ingredient.m_43940_(friendlyByteBuf));
            }

            ItemStack result = friendlyByteBuf.m_130267_();
            return new NoMirrorShapedRecipe(path, group, category, width, height, ingredients, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf friendlyByteBuf, @Nonnull NoMirrorShapedRecipe recipe) {
            // Field order here is width, height, group, category by enum name, ingredients, then
            // result, and it must mirror the reads in m_8005_.
            friendlyByteBuf.m_130130_(recipe.m_44220_());
            friendlyByteBuf.m_130130_(recipe.m_44221_());
            friendlyByteBuf.m_130070_(recipe.m_6076_());
            friendlyByteBuf.m_130070_(recipe.m_245232_().name());

            for (Ingredient ingredient : recipe.recipeItems) {
                ingredient.m_43923_(friendlyByteBuf);
            }

            friendlyByteBuf.m_130055_(recipe.result);
        }
    }
}
