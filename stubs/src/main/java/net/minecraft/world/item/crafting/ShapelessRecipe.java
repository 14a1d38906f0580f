// Stand-in for Minecraft's ShapelessRecipe: working (ingredients matched in any order on the crafting grid).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipe implements CraftingRecipe {
    final String f_44242_;
    final CraftingBookCategory f_244521_;
    final ItemStack f_44243_;
    final NonNullList<Ingredient> f_44244_;

    public ShapelessRecipe(String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.f_44242_ = group;
        this.f_244521_ = category;
        this.f_44243_ = result;
        this.f_44244_ = ingredients;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Returns null here; the game returns the shapeless-recipe serializer.
        return null;
    }

    @Override
    public String m_6076_() {
        return this.f_44242_;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return this.f_244521_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.f_44243_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return this.f_44244_;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                inputs.add(stack);
            }
        }
        if (inputs.size() != this.f_44244_.size()) {
            return false;
        }
        // Each stack takes the first remaining ingredient it fits, with no backtracking, so
        // ingredients [A or B, A] with stacks A then B fail here; the game searches for a full
        // matching and accepts them.
        List<Ingredient> remaining = new ArrayList<>(this.f_44244_);
        for (ItemStack stack : inputs) {
            boolean found = false;
            for (int i = 0; i < remaining.size(); i++) {
                if (remaining.get(i).test(stack)) {
                    remaining.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return this.f_44243_.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= this.f_44244_.size();
    }
}
