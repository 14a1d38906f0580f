/*
 * One tab of the inventory screen: placement queries plus hooks whose defaults do nothing, while
 * mouseClicked returns false, so a tab that does not override it never consumes a click.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.world.item.ItemStack;

public interface SurvivalTab extends GuiEventListener {

    int getId();

    int getColumn();

    boolean isTopRow();

    boolean isAlignedRight();

    ItemStack getIconItem();

    default void init() {

    }

    default void tick() {

    }

    default void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {

    }

    default boolean mouseClicked(double x, double y, int mouseButton) {
        return false;
    }


}
