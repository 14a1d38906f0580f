/*
 * Creates deferred registers for recipe serializers and recipe types under the "pixelmon"
 * namespace. It queues two serializers on the serializer register and creates the infuser recipe
 * type as a plain instance. register attaches both registers to an event bus.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.api.recipe.NoMirrorShapedRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RecipeTypeRegistration {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "pixelmon");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "pixelmon");

    /**
     * The supplier runs only when the register fires, so the serializer is built lazily, and this
     * RegistryObject resolves only after registration.
     */
    public static final RegistryObject<InfuserRecipe.Serializer> INFUSER_RECIPES = RECIPE_SERIALIZERS.register("infuser", InfuserRecipe.Serializer::new);
    /**
     * This is created directly at class load, not through RECIPE_TYPES.
     */
    public static final RecipeType<InfuserRecipe> INFUSER_RECIPE_TYPE = new InfuserRecipe.Type();

    public static RegistryObject<NoMirrorShapedRecipe.Serializer> NO_MIRROR_SHAPED_RECIPE = RECIPE_SERIALIZERS.register("crafting_shaped", NoMirrorShapedRecipe.Serializer::new);

    /**
     * Call this with the mod event bus during setup, before registry events fire; otherwise the
     * queued entries are never added.
     */
    public static void register(IEventBus bus) {
        RECIPE_SERIALIZERS.register(bus);
        RECIPE_TYPES.register(bus);
    }
}
