/*
 * Lists every card from Cards, ordered by set ID and then card ID, 15 names per page, with page
 * buttons at the bottom. Each frame draws the visible rows and records the row under the mouse as
 * hovered, and that card is then drawn in full.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Every known card, by set and number, a page of names at a time; the card under the mouse is
 * shown beside the list.
 */
public class CompendiumScreen extends TCGScreenBase {
    public static final int PER_PAGE = 15;

    private final List<ImmutableCard> cards;
    private int page = 0;
    /**
     * Index into cards of the row under the mouse in the last frame, or -1 when there is none.
     */
    private int hovered = -1;

    public CompendiumScreen() {
        super();
        // The list is taken and sorted once, when the screen is built.
        this.cards = Cards.getAll().stream().sorted(Comparator.comparingInt(ImmutableCard::getSetID).thenComparingInt(ImmutableCard::getID)).collect(Collectors.toList());
    }

    public List<ImmutableCard> getCards() {
        return this.cards;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageCount() {
        // Rounds up and never goes below 1: 31 cards give (31 + 14) / 15 = 3 pages, and no cards
        // still give 1.
        return Math.max(1, (this.cards.size() + PER_PAGE - 1) / PER_PAGE);
    }

    public void setPage(int page) {
        // Clamps to 0 through count - 1, so the buttons cannot pass either end; page -1 becomes 0.
        this.page = Math.max(0, Math.min(this.getPageCount() - 1, page));
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> this.setPage(this.page - 1)).m_252987_(10, this.f_96544_ - 30, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> this.setPage(this.page + 1)).m_252987_(140, this.f_96544_ - 30, 20, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        // Reset every frame, so moving off the list clears the card shown.
        this.hovered = -1;
        // The second check stops the last page early: with 31 cards, page 2 shows only index 30.
        for (int i = 0; i < PER_PAGE && this.page * PER_PAGE + i < this.cards.size(); i++) {
            int index = this.page * PER_PAGE + i;
            int y = 10 + i * 12;
            ImmutableCard card = this.cards.get(index);
            graphics.m_280488_(this.f_96547_, card.getCode() + " " + card.getTranslatedName().getString(), 10, y, 0xFFFFFF);
            // Rows are 12 px tall starting at y 10, and the hit box spans x 10 to 160, the width
            // the page buttons span.
            if (mouseX >= 10 && mouseX < 160 && mouseY >= y && mouseY < y + 12) {
                this.hovered = index;
            }
        }
        // Page numbers on screen count from 1.
        graphics.m_280488_(this.f_96547_, (this.page + 1) + "/" + this.getPageCount(), 70, this.f_96544_ - 24, 0xFFFFFF);
        if (this.hovered >= 0) {
            CardRenderingHelper.drawCard(graphics, new CommonCardState(this.cards.get(this.hovered)), this.f_96543_ + 160, this.f_96544_, 0, 1, 0, null, null);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
