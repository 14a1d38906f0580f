// Stand-in for Minecraft's ShapedRecipe: working (a pattern of ingredients matched on the crafting grid, either way round).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.List;

public class ShapedRecipe implements CraftingRecipe {
    public static int MAX_WIDTH = 3;
    public static int MAX_HEIGHT = 3;
    public final int f_44146_;
    public final int f_44147_;
    public final NonNullList<Ingredient> f_44148_;
    public final ItemStack f_44149_;
    public final String f_44151_;
    public final CraftingBookCategory f_244483_;
    public final boolean f_271538_;

    public ShapedRecipe(String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification) {
        this.f_44151_ = group;
        this.f_244483_ = category;
        this.f_44146_ = width;
        this.f_44147_ = height;
        this.f_44148_ = ingredients;
        this.f_44149_ = result;
        this.f_271538_ = showNotification;
    }

    public ShapedRecipe(String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this(group, category, width, height, ingredients, result, true);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Returns null here; the game returns the shaped-recipe serializer.
        return null;
    }

    @Override
    public String m_6076_() {
        return this.f_44151_;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return this.f_244483_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.f_44149_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return this.f_44148_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width >= this.f_44146_ && height >= this.f_44147_;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int i = 0; i <= container.m_39347_() - this.f_44146_; i++) {
            for (int j = 0; j <= container.m_39346_() - this.f_44147_; j++) {
                if (this.matches(container, i, j, true) || this.matches(container, i, j, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int originX, int originY, boolean mirrored) {
        for (int i = 0; i < container.m_39347_(); i++) {
            for (int j = 0; j < container.m_39346_(); j++) {
                int patternX = i - originX;
                int patternY = j - originY;
                Ingredient ingredient = Ingredient.f_43901_;
                if (patternX >= 0 && patternY >= 0 && patternX < this.f_44146_ && patternY < this.f_44147_) {
                    ingredient = mirrored ? this.f_44148_.get(this.f_44146_ - patternX - 1 + patternY * this.f_44146_) : this.f_44148_.get(patternX + patternY * this.f_44146_);
                }
                if (!ingredient.test(container.m_8020_(i + j * container.m_39347_()))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return this.m_8043_(registryAccess).m_41777_();
    }

    public int m_44220_() {
        return this.f_44146_;
    }

    public int m_44221_() {
        return this.f_44147_;
    }

    public static String[] m_44186_(List<String> pattern) {
        int left = Integer.MAX_VALUE;
        int right = 0;
        int top = 0;
        int bottom = 0;
        for (int i = 0; i < pattern.size(); i++) {
            String line = pattern.get(i);
            left = Math.min(left, firstNonSpace(line));
            int last = lastNonSpace(line);
            right = Math.max(right, last);
            if (last < 0) {
                if (top == i) {
                    top++;
                }
                bottom++;
            } else {
                bottom = 0;
            }
        }
        if (pattern.size() == bottom) {
            return new String[0];
        }
        String[] result = new String[pattern.size() - bottom - top];
        for (int i = 0; i < result.length; i++) {
            result[i] = pattern.get(i + top).substring(left, right + 1);
        }
        return result;
    }

    private static int firstNonSpace(String line) {
        int i = 0;
        while (i < line.length() && line.charAt(i) == ' ') {
            i++;
        }
        return i;
    }

    private static int lastNonSpace(String line) {
        int i = line.length() - 1;
        while (i >= 0 && line.charAt(i) == ' ') {
            i--;
        }
        return i;
    }
}
