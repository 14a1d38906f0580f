// Stand-in for Minecraft's client GhostRecipe: plain (the recipe shown as faded ingredients in slots).
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

public class GhostRecipe {
    @Nullable
    private RecipeHolder<?> recipe;
    private final List<Ingredient> ingredients = new ArrayList<>();

    public void m_100147_(RecipeHolder<?> recipe) {
        this.recipe = recipe;
    }

    public void m_100143_(Ingredient ingredient, int x, int y) {
        // Slot position ignored, unlike the game's.
        this.ingredients.add(ingredient);
    }
}
