// Stand-in for Minecraft's client RecipeBookCategories: plain (a recipe book tab with its icons; new tabs are made by name).
package net.minecraft.client;

import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.item.ItemStack;

/**
 * A plain class here; an enum in the game.
 */
public final class RecipeBookCategories {
    private final String name;
    private final List<ItemStack> itemIcons;

    private RecipeBookCategories(String name, ItemStack... icons) {
        this.name = name;
        this.itemIcons = ImmutableList.copyOf(icons);
    }

    public static RecipeBookCategories create(String name, ItemStack... icons) {
        return new RecipeBookCategories(name, icons);
    }

    public String name() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
