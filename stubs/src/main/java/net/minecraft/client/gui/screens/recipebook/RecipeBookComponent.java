// Stand-in for Minecraft's client RecipeBookComponent: plain (the recipe book panel: its ghost recipe; nothing is drawn).
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.crafting.RecipeHolder;

public class RecipeBookComponent {
    protected final GhostRecipe f_100269_ = new GhostRecipe();
    protected Minecraft f_100272_ = Minecraft.m_91087_();

    public void m_7173_(RecipeHolder<?> recipe, List<Slot> slots) {
    }
}
