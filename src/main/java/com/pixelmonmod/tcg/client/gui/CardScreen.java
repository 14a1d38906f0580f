/*
 * Shows a single card as a full screen. The constructor wraps the given ImmutableCard in a
 * CommonCardState, which is kept for the screen's life. Initialisation clears any widgets the base
 * screen adds. Each render draws the card through CardRenderingHelper and then its effect tooltip
 * at the mouse position.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import net.minecraft.client.gui.GuiGraphics;

public class CardScreen extends TCGScreenBase {

    private CommonCardState card;

    public CardScreen(ImmutableCard card) {
        super();
        this.card = new CommonCardState(card);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();

        this.m_169413_(); // Removes any widgets added by the base screen.
    }

    @Override
    public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(matrix, mouseX, mouseY, partialTicks);

        CardRenderingHelper.drawCard(matrix, card, this.f_96543_, this.f_96544_, 0.0f, 1.0f, 0.0, null, null);
        // This is drawn after the card, so the tooltip lies over it.
        this.drawEffectTooltip(matrix, card, mouseX, mouseY, 0, 0);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
