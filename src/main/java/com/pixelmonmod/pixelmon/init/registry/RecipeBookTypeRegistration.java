/*
 * Creates the infuser recipe book type as a static constant through Forge's RecipeBookType.create,
 * and logs each creation.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.world.inventory.RecipeBookType;

public class RecipeBookTypeRegistration {

    public static final RecipeBookType INFUSER = register("infuser");

    /**
     * Calling init loads the class, which runs the static INFUSER initializer, while the body
     * itself only logs.
     */
    public static void init() {
        Pixelmon.LOGGER.debug("Starting custom recipe book type initialization!");
    }

    public static RecipeBookType register(String recipeBookType) {
        Pixelmon.LOGGER.debug("Registering Recipe Book Type: " + recipeBookType);
        return RecipeBookType.create(recipeBookType);
    }
}
