/*
 * Shows a held deck's inventory, along with an image that marks whether its cards make a valid
 * deck. Each frame, rendering goes on only while the player's main-hand item is a DeckItem.
 * Otherwise nothing is drawn, and two calls on the inventory and its player run instead.
 * Background drawing reads the deck container's first 60 slots and keeps the card stacks. It
 * converts them through LogicHelper and draws the image that deck validation returns beside the
 * panel.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.item.DeckItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class DeckScreen extends AbstractContainerScreen<DeckContainer> {
    private static final ResourceLocation iconLocation = new ResourceLocation("tcg", "gui/deck/inventory.png");
    private Inventory inventory;
    /**
     * This container comes from the menu. It is re-read every frame, so the validity image follows
     * slot changes as they happen.
     */
    private final Container deck;

    public DeckScreen(DeckContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        this.inventory = inventory;
        this.deck = container.inventory;
    }

    /**
     * The body is empty, so none of the superclass's version of this method runs here.
     */
    @Override
    protected void m_280003_(GuiGraphics matrix, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        // This is checked on every render, so the screen reacts in the first frame where the
        // main-hand item is no longer a DeckItem.
        if (this.inventory.f_35978_.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof DeckItem) {
            super.m_88315_(matrix, mouseX, mouseY, partialTicks);
            matrix.m_280168_().m_85836_();
            matrix.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            this.m_280072_(matrix, mouseX, mouseY);
            matrix.m_280168_().m_85849_();
        } else {
            this.inventory.m_5785_(this.inventory.f_35978_);
            this.inventory.f_35978_.m_6915_();
        }
    }

    @Override
    protected void m_7286_(GuiGraphics matrix, float partialTicks, int x, int y) {
        // The 226-wide texture is centred and then moved 6 left. For example, a width of 426 gives
        // (426 - 226) / 2 - 6 = 94.
        int guiLeft = (this.f_96543_ - 226) / 2 - 6;
        int guiTop = (this.f_96544_ - 202) / 2;
        matrix.m_280218_(iconLocation, guiLeft, guiTop, 0, 0, 226, 202);
        List<ItemStack> cards = new ArrayList<>();
        // Only slots 0 through 59 are read. Empty stacks and items other than TCGItems.card stay
        // out of the list.
        for (int i = 0; i < 60; i++) {
            ItemStack stack = this.deck.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_() == TCGItems.card) {
                cards.add(stack);
            }
        }
        List<ImmutableCard> immutableCards = LogicHelper.getCards(cards);
        // The image chosen by validateDeckInHolder is drawn 92 right of and 48 above the centre
        // point.
        ScreenHelper.drawImageQuad(
                LogicHelper.validateDeckInHolder(immutableCards),
                matrix,
                this.f_96543_/2 + 92,
                this.f_96544_/2 - 48,
                10.0F, 16.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

    }
}
