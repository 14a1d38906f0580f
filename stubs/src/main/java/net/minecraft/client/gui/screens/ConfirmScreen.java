// Stand-in for Minecraft's client ConfirmScreen: working (a yes/no question; each button calls the callback with its answer; of drawing
// only the text: the title, the message in lines under it, the buttons).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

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
        // Both buttons sit at a fixed height/6+96, unlike Minecraft, which moves them lower when
        // the message runs long.
        this.m_142416_(Button.m_253074_(this.f_95647_, button -> this.f_95649_.accept(true)).m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(this.f_95648_, button -> this.f_95649_.accept(false)).m_252987_(this.f_96543_ / 2 - 155 + 160, this.f_96544_ / 6 + 96, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 70, 16777215);
        int y = 90;
        for (FormattedCharSequence line : this.f_96547_.m_92923_(this.f_95651_, this.f_96543_ - 50)) {
            graphics.m_280648_(this.f_96547_, line, this.f_96543_ / 2 - this.f_96547_.m_92724_(line) / 2, y, 16777215);
            y += 9;
        }
    }

    /**
     * Only stores the count; the buttons stay active, unlike Minecraft, which disables them until
     * that many ticks pass.
     */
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
