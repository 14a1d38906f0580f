/*
 * Base tab that stores fixed placement data given at construction (id, column, row, alignment and
 * icon) and a button list for subclasses to fill. It overrides none of the SurvivalTab hooks, so
 * used directly, as PixelmonTabs does for tab 1, it draws nothing and consumes no clicks. Its
 * geometry helpers cast the current screen to InventoryScreen on each call.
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
    /**
     * Match the 176x166 panel size that DayCareTab hard-codes in its own layout arithmetic.
     */
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    /**
     * Holds only what subclasses add; nothing in this class draws or clears it.
     */
    protected final List<GuiEventListener> buttons = Lists.newArrayList();
    /**
     * Fetched once per tab when it is constructed.
     */
    protected final Minecraft minecraft = Minecraft.m_91087_();

    public SimpleSurvivalTab(int id, int column, boolean topRow, boolean alignedRight, ItemStack iconItem)
    {
        this.id = id;
        this.column = column;
        this.topRow = topRow;
        this.alignedRight = alignedRight;
        this.iconItem = iconItem;
    }

    @Override
    public int getId()
    {
        return this.id;
    }

    @Override
    public int getColumn()
    {
        return this.column;
    }

    @Override
    public boolean isTopRow()
    {
        return this.topRow;
    }

    @Override
    public boolean isAlignedRight()
    {
        return this.alignedRight;
    }

    @Override
    public ItemStack getIconItem()
    {
        return this.iconItem;
    }

    /**
     * Only appends, with no duplicate check, so a subclass that rebuilds its buttons must clear
     * the list first, as DayCareTab.swapPage does.
     */
    protected void addRenderableWidget(Button button)
    {
        this.buttons.add(button);
    }

    protected int getWidth()
    {
        // Like the helpers below, this throws ClassCastException if the current screen is not an
        // InventoryScreen.
        InventoryScreen containerScreen = (InventoryScreen) this.minecraft.f_91080_;
        return containerScreen.f_96543_;
    }

    protected int getHeight()
    {
        InventoryScreen containerScreen = (InventoryScreen) this.minecraft.f_91080_;
        return containerScreen.f_96544_;
    }

    protected int getGuiLeft()
    {
        InventoryScreen containerScreen = (InventoryScreen) this.minecraft.f_91080_;
        return containerScreen.getGuiLeft();
    }

    protected int getGuiTop()
    {
        InventoryScreen containerScreen = (InventoryScreen) this.minecraft.f_91080_;
        return containerScreen.getGuiTop();
    }
}
