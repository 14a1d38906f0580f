// Stand-in for Minecraft's client ConfirmScreen: working (a yes/no question; each button calls the callback with its answer).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    public final Component f_95651_;
    protected Component f_95647_;
    protected Component f_95648_;
    private int delayTicker;
    public BooleanConsumer f_95649_;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        this(callback, title, message, Component.m_237115_("gui.yes"), Component.m_237115_("gui.no"));
    }

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
        super(title);
        this.f_95649_ = callback;
        this.f_95651_ = message;
        this.f_95647_ = yesButton;
        this.f_95648_ = noButton;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_142416_(Button.m_253074_(this.f_95647_, button -> this.f_95649_.accept(true)).m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(this.f_95648_, button -> this.f_95649_.accept(false)).m_252987_(this.f_96543_ / 2 - 155 + 160, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
    }

    public void m_95663_(int delayTicker) {
        this.delayTicker = delayTicker;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.f_95649_.accept(false);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
