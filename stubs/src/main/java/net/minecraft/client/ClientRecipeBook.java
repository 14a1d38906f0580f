// Stand-in for Minecraft's client ClientRecipeBook: plain (the client's recipe book and its settings).
package net.minecraft.client;

import net.minecraft.stats.RecipeBook;

public class ClientRecipeBook extends RecipeBook {
}
