/*
 * Creates the infuser recipe book categories on the client when Forge fires its category
 * registration event, and links them to the infuser book type. onRegister builds six categories
 * with display icons, stores them in an immutable list and registers a finder that files every
 * InfuserRecipe under the search category. getCategories serves that list for the infuser type and
 * defers to Forge's custom categories for any other type. The static fields stay null until the
 * event has fired.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;

import java.util.List;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.RecipeBookManager;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class RecipeBookCategoryRegistration {

    public static RecipeBookCategories
            INFUSER_SEARCH,
            INFUSER_EV_BOOST,
            INFUSER_GEM,
            INFUSER_INCENSE,
            INFUSER_JUICE,
            INFUSER_MEDICINE;

    public static List<RecipeBookCategories> INFUSER_CATEGORIES;

    /**
     * Only logs, because the categories themselves are created in onRegister.
     */
    public static void init() {
        Pixelmon.LOGGER.debug("Starting custom recipe book category initialization!");
    }

    @SubscribeEvent
    public static void onRegister(final RegisterRecipeBookCategoriesEvent event)
    {
        INFUSER_SEARCH = register("INFUSER_SEARCH", new ItemStack(Items.f_42522_));
        INFUSER_EV_BOOST = register("INFUSER_EV_BOOST", new ItemStack(PixelmonItems.calcium));
        INFUSER_GEM = register("INFUSER_GEM", new ItemStack(PixelmonItems.bug_gem));
        INFUSER_INCENSE = register("INFUSER_INCENSE", new ItemStack(PixelmonItems.full_incense));
        INFUSER_JUICE = register("INFUSER_JUICE", new ItemStack(PixelmonItems.blue_juice));
        INFUSER_MEDICINE = register("INFUSER_MEDICINE", new ItemStack(PixelmonItems.komala_coffee));

        INFUSER_CATEGORIES = ImmutableList.of(INFUSER_SEARCH, INFUSER_EV_BOOST, INFUSER_GEM, INFUSER_INCENSE, INFUSER_JUICE, INFUSER_MEDICINE);

        // The infuser categories are registered under the infuser book type.
        event.registerBookCategories(RecipeBookTypeRegistration.INFUSER, INFUSER_CATEGORIES);
        // Anything that is not an InfuserRecipe gets null, meaning this finder assigns it no
        // category.
        event.registerRecipeCategoryFinder(InfuserRecipe.Type.INSTANCE, r -> r instanceof InfuserRecipe ? INFUSER_SEARCH : null);
    }

    public static List<RecipeBookCategories> getCategories(RecipeBookType recipeBookType) {
        // The match is on the type's name, so the "infuser" case relies on the name given when
        // RecipeBookTypeRegistration created INFUSER.
        switch (recipeBookType.name()) {
            case "infuser": return INFUSER_CATEGORIES;
            default:
                return RecipeBookManager.getCustomCategoriesOrEmpty(recipeBookType);
        }
    }

    public static RecipeBookCategories register(String recipeBookCategoryName, ItemStack... icons) {
        return RecipeBookCategories.create(recipeBookCategoryName, icons);
    }
}
