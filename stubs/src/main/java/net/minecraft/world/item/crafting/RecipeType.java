// Stand-in for Minecraft's RecipeType: plain (a kind of recipe, named by its id).
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<Recipe<?>> f_44108_ = m_44119_("smelting");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        // Types made this way use simple, so toString gives the full id, such as
        // minecraft:crafting; the game's built-in types return the bare name, crafting.
        return Registry.m_122965_(BuiltInRegistries.f_256990_, new ResourceLocation(id), simple(new ResourceLocation(id)));
    }

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        String name = id.toString();
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
