// Stand-in for Minecraft's RecipeHolder: plain (a recipe with its id).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation f_291676_, T f_291008_) {
}
