// Stand-in for Forge's brewing recipe registry: working (keeps the brewing recipes mods add, in order).
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrewingRecipeRegistry
{
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    public static boolean addRecipe(IBrewingRecipe recipe)
    {
        return RECIPES.add(recipe);
    }

    public static List<IBrewingRecipe> getRecipes()
    {
        return Collections.unmodifiableList(RECIPES);
    }
}
