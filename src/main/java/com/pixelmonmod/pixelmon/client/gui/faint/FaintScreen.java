/*
 * Shows a title, a score line and two buttons: one calls the player's m_7583_, and the other opens
 * a confirm dialog before leaving to the title screen. The buttons start inactive and m_86600_
 * enables them on its twentieth call, so an early click cannot act. Both buttons are kept in
 * exitButtons so they are switched together.
 */
package com.pixelmonmod.pixelmon.client.gui.faint;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FaintScreen extends Screen {
    private static final ResourceLocation DRAFT_REPORT_SPRITE = new ResourceLocation("icon/draft_report");
    private int delayTicker;
    private Component deathScore;
    /**
     * Holds every button the tick delay enables, so setButtonsActive reaches them all at once.
     */
    private final List<Button> exitButtons = Lists.newArrayList();
    @Nullable
    private Button exitToTitleButton;

    public FaintScreen() {
        super(Component.m_237115_("faintScreen.title"));
    }

    @Override
    protected void m_7856_() {
        this.delayTicker = 0;
        this.exitButtons.clear();

        // The respawn button disables itself after use, so repeated clicks do not call m_7583_
        // again.
        this.exitButtons.add(this.m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.respawn"), button -> {
            this.f_96541_.f_91074_.m_7583_();
            button.f_93623_ = false;
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 72, 200, 20).m_253136_()));
        this.exitToTitleButton = this.m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.titleScreen"), button -> this.handleExitToTitleScreen()).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 96, 200, 20).m_253136_());
        this.exitButtons.add(this.exitToTitleButton);
        this.setButtonsActive(false);

        // Score text is built once at setup from the player's m_36344_ value, with the number
        // shown in yellow.
        this.deathScore = Component.m_237110_("deathScreen.score.value", Component.m_237113_(Integer.toString(this.f_96541_.f_91074_.m_36344_())).m_130940_(ChatFormatting.YELLOW));
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    private void handleExitToTitleScreen() {
        // Confirming leaves to the title screen. Declining calls m_7583_ as the respawn button
        // does and clears the current screen.
        ConfirmScreen confirmScreen = new DeathScreen.TitleConfirmScreen(bl -> {
            if (bl) {
                this.exitToTitleScreen();
            } else {
                this.f_96541_.f_91074_.m_7583_();
                this.f_96541_.m_91152_(null);
            }
        }, Component.m_237115_("deathScreen.quit.confirm"), CommonComponents.f_237098_, Component.m_237115_("deathScreen.titleScreen"), Component.m_237115_("deathScreen.respawn"));
        this.f_96541_.m_91152_(confirmScreen);
        confirmScreen.m_95663_(20);
    }

    private void exitToTitleScreen() {
        // The level is touched only when one is loaded. A saving-message screen is then passed to
        // m_91320_ before the title screen is set.
        if (this.f_96541_.f_91073_ != null) {
            this.f_96541_.f_91073_.m_7462_();
        }

        this.f_96541_.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        this.f_96541_.m_91152_(new TitleScreen());
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        pGuiGraphics.m_280168_().m_85836_();
        // The title is drawn at twice the scale, so its x is halved again (width/2/2) to land at
        // the centre after scaling.
        pGuiGraphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
        pGuiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2 / 2, 30, 16777215);
        pGuiGraphics.m_280168_().m_85849_();
        pGuiGraphics.m_280653_(this.f_96547_, this.deathScore, this.f_96543_ / 2, 100, 16777215);
        // The icon sits inside the right end of the title button, 17 pixels in and 3 down. It is
        // drawn only when m_239211_().m_253142_() holds.
        if (this.exitToTitleButton != null && this.f_96541_.m_239211_().m_253142_()) {
            pGuiGraphics.m_292816_(DRAFT_REPORT_SPRITE, this.exitToTitleButton.m_252754_() + this.exitToTitleButton.m_5711_() - 17, this.exitToTitleButton.m_252907_() + 3, 15, 15);
        }
    }

    @Override
    public void m_280273_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Paints the full screen area with two fixed colour values.
        pGuiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 1615855616, -1602211792);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        ++this.delayTicker;
        // Equality rather than >= enables the buttons once, on the twentieth call. Setup resets
        // delayTicker to 0, which restarts the wait.
        if (this.delayTicker == 20) {
            this.setButtonsActive(true);
        }
    }

    private void setButtonsActive(boolean active) {
        for (Button abstractWidget : this.exitButtons) {
            abstractWidget.f_93623_ = active;
        }
    }
}
