package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.recipes.PotionRecipe;
import com.pixelmonmod.pixelmon.api.config.recipes.StatsRecipe;
import com.pixelmonmod.pixelmon.api.config.recipes.StatusHealRecipe;

import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

/**
 * Registrations into vanilla systems that have no registry event of their own, run once during
 * common setup.
 */
public class RegistryHandler {

    /**
     * Each call creates and adds new instances of all three recipes.
     */
    public static void doVanillaRegistrations() {
        // Berries brewed into potions, status heals and battle stat items.
        BrewingRecipeRegistry.addRecipe(new PotionRecipe());
        BrewingRecipeRegistry.addRecipe(new StatusHealRecipe());
        BrewingRecipeRegistry.addRecipe(new StatsRecipe());
    }
}
