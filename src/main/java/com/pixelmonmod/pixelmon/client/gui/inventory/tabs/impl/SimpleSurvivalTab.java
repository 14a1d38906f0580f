/*
 * Base SurvivalTab that holds the placement data given at construction (id, column, row,
 * alignment, icon, party flag), a default 176 by 166 image size and a list of buttons filled
 * through addRenderableWidget. Its size and position helpers read from whatever screen Minecraft
 * currently has open.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.SurvivalTab;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.ItemStack;

public class SimpleSurvivalTab implements SurvivalTab {
    private final int id;
    private final int column;
    private final boolean topRow;
    private final boolean alignedRight;
    private final ItemStack iconItem;
    protected final boolean showParty;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    /**
     * Filled only by addRenderableWidget; nothing here clears it.
     */
    protected final List<GuiEventListener> buttons = Lists.newArrayList();
    protected final Minecraft minecraft = Minecraft.m_91087_();

    public SimpleSurvivalTab(int id, int column, boolean topRow, boolean alignedRight, boolean showParty, ItemStack iconItem) {
        this.id = id;
        this.column = column;
        this.topRow = topRow;
        this.alignedRight = alignedRight;
        this.iconItem = iconItem;
        this.showParty = showParty;
    }

    public int getId() {
        return this.id;
    }

    public int getColumn() {
        return this.column;
    }

    public boolean isTopRow() {
        return this.topRow;
    }

    public boolean isAlignedRight() {
        return this.alignedRight;
    }

    public ItemStack getIconItem() {
        return this.iconItem;
    }

    public boolean showParty() {
        return this.showParty;
    }

    /**
     * Intentionally empty.
     */
    public void m_93692_(boolean focused) {
    }

    /**
     * Returns true unconditionally.
     */
    public boolean m_93696_() {
        return true;
    }

    /**
     * The button is only stored in buttons, not attached to any screen here.
     */
    protected void addRenderableWidget(Button button) {
        this.buttons.add(button);
    }

    protected int getWidth() {
        // This and the three helpers below cast the current screen to InventoryScreen, so they
        // throw ClassCastException if called while any other screen, or none, is open.
        InventoryScreen containerScreen = (InventoryScreen)this.minecraft.f_91080_;
        return containerScreen.f_96543_;
    }

    protected int getHeight() {
        InventoryScreen containerScreen = (InventoryScreen)this.minecraft.f_91080_;
        return containerScreen.f_96544_;
    }

    protected int getGuiLeft() {
        InventoryScreen containerScreen = (InventoryScreen)this.minecraft.f_91080_;
        return containerScreen.getGuiLeft();
    }

    protected int getGuiTop() {
        InventoryScreen containerScreen = (InventoryScreen)this.minecraft.f_91080_;
        return containerScreen.getGuiTop();
    }
}
