// Stand-in for Forge's client RegisterRecipeBookCategoriesEvent: working (book categories and recipe category finders are handed to RecipeBookManager).
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.client.RecipeBookManager;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterRecipeBookCategoriesEvent extends Event implements IModBusEvent {
    public RegisterRecipeBookCategoriesEvent() {
    }

    public void registerBookCategories(RecipeBookType type, List<RecipeBookCategories> categories) {
        RecipeBookManager.registerBookCategories(type, categories);
    }

    public void registerRecipeCategoryFinder(RecipeType<?> type, Function<Recipe<?>, RecipeBookCategories> lookup) {
        RecipeBookManager.registerRecipeCategoryFinder(type, lookup);
    }
}
