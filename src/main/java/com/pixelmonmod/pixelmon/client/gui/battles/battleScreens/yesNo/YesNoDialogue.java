/*
 * Draws a yes/no question for the battle: init places the two buttons, render draws the question
 * between the background and the buttons, and a subclass supplies the text and what yes does.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.yesNo;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A question in the battle with a yes and a no button; no goes back to the main menu.
 */
public abstract class YesNoDialogue extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
    public YesNoDialogue(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 60;
        // Yes at left and no at left + 64, each 56 wide, so the pair spans 120 pixels centered on
        // the screen, 20 below its middle.
        int top = this.f_96544_ / 2 + 20;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button -> this.confirm()).m_252987_(left, top, 56, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button -> this.deny()).m_252987_(left + 64, top, 56, 20).m_253136_());
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        // The question is drawn before the buttons, so the buttons sit on top of it.
        this.renderBackground(graphics, width, height, mouseX, mouseY, 0);
        this.drawConfirmText(graphics, width, height);
        this.drawButtons(graphics, mouseX, mouseY, partialTicks);
    }

    protected abstract void drawConfirmText(GuiGraphics graphics, int width, int height);

    public abstract void confirm();

    /**
     * Subclasses may override to do more than go back.
     */
    public void deny() {
        this.bm.setMode(BattleMode.MAIN_MENU);
    }
}
