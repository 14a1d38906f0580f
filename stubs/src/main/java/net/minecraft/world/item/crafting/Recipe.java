// Stand-in for Minecraft's Recipe: plain (what a recipe matches and makes; defaults as in the game).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess registryAccess);

    boolean m_8004_(int width, int height);

    ItemStack m_8043_(RegistryAccess registryAccess);

    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    default String m_6076_() {
        return "";
    }

    default ItemStack m_8042_() {
        // Gives the empty stack here; the game's default toast symbol is a crafting table.
        return ItemStack.f_41583_;
    }

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();
}
