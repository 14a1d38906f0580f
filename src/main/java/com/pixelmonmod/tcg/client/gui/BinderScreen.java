/*
 * Draws the binder menu: the background texture centred on screen, a page counter, and two buttons
 * beside the panel that turn the binder's page. The buttons change the page on the binder object
 * the menu holds, and BinderContainer's slots use that page to decide which cards are live.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.client.container.BinderContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * A binder's pages, 24 cards each, above the player's inventory; two buttons turn the pages.
 */
public class BinderScreen extends AbstractContainerScreen<BinderContainer> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("tcg", "gui/binder/inventory.png");

    public BinderScreen(BinderContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // Sets the panel height, which the centring in m_7856_ and m_7286_ both use.
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;
        // The buttons sit 4 px outside the panel on each side and 30 px below its top.
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> this.f_97732_.binder.decrementPage()).m_252987_(left - 24, top + 30, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> this.f_97732_.binder.incrementPage()).m_252987_(left + this.f_97726_ + 4, top + 30, 20, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics, mouseX, mouseY, partialTicks);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Pages are shown counting from 1, and the total is 288 divided by the page size. With 24
        // per page, the first page reads 1/12.
        graphics.m_280488_(this.f_96547_, (this.f_97732_.binder.getPage() + 1) + "/" + (288 / this.f_97732_.binder.getSizePage()), 8, 6, 0x404040);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Uses the same centring as the buttons, so the panel and the buttons line up.
        graphics.m_280218_(BACKGROUND, (this.f_96543_ - this.f_97726_) / 2, (this.f_96544_ - this.f_97727_) / 2, 0, 0, this.f_97726_, this.f_97727_);
    }
}
