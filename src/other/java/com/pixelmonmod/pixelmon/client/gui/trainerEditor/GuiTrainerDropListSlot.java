/*
 * Adapts the trainer editor's drop list to the scrolling list base. The row count and each row's
 * item come from the owning GuiTrainerEditorMore, and clicking a row asks that screen to remove
 * the entry. Each row is drawn as the item's display name text. No row is ever reported as
 * selected, so highlighting depends only on the mouse position.
 */
package com.pixelmonmod.pixelmon.client.gui.trainerEditor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class GuiTrainerDropListSlot extends GuiTrainerDropSlotBase {
    GuiTrainerEditorMore gui;

    public GuiTrainerDropListSlot(GuiTrainerEditorMore gui) {
        // The screen's list position and height are copied into the base once, at construction.
        super(gui.listTop, gui.listLeft, gui.listHeight);
        this.gui = gui;
    }

    @Override
    protected int getSize() {
        return this.gui.getDropListCount();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // A single click removes the entry, and the double-click flag is not consulted.
        gui.removeFromList(index);
    }

    @Override
    protected boolean isSelected(int index) {
        return false;
    }

    @Override
    protected void drawBackground() {
        this.gui.func_146278_c(0);
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotContentHeight, Tessellator tessellator) {
        Item item = this.gui.getDropListEntry(index);
        ItemStack itemstack = new ItemStack(item);
        if (item != null) {
            Minecraft.func_71410_x().field_71466_p.func_85187_a(item.func_77653_i(itemstack), x + 2, y - 1, 0, false);
        }
    }
}
