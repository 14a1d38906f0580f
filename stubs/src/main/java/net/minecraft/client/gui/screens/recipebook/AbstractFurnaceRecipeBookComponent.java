// Stand-in for Minecraft's client AbstractFurnaceRecipeBookComponent: plain (a furnace-style recipe book with its fuel items).
package net.minecraft.client.gui.screens.recipebook;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public abstract class AbstractFurnaceRecipeBookComponent extends RecipeBookComponent {
    protected Component m_5815_() {
        return Component.m_237119_();
    }

    protected Set<Item> m_7690_() {
        return Set.of();
    }
}
