// Stand-in for Minecraft's client AbstractSliderButton: working (a value from 0 to 1 set by clicking, dragging or the arrow keys; of drawing only its label).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the label is drawn; Minecraft's slider also draws its track and handle sprites.
        this.m_280372_(graphics, Minecraft.m_91087_().f_91062_, 2, (this.f_93623_ ? 16777215 : 10526880) | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Arrow keys always change the value here; Minecraft's slider changes it only after Enter
        // or Space toggles editing on.
        boolean left = keyCode == 263;
        if (left || keyCode == 262) {
            float step = left ? -1.0F : 1.0F;
            this.setValue(this.f_93577_ + (double) (step / (float) (this.f_93618_ - 8)));
            return true;
        }
        return false;
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (double) (this.m_252754_() + 4)) / (double) (this.f_93618_ - 8));
    }

    private void setValue(double value) {
        double old = this.f_93577_;
        this.f_93577_ = Math.max(0.0D, Math.min(1.0D, value));
        if (old != this.f_93577_) {
            this.m_5697_();
        }
        this.m_5695_();
    }

    @Override
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
        this.setValueFromMouse(mouseX);
        super.m_7212_(mouseX, mouseY, dragX, dragY);
    }

    protected void m_5695_() {
    }

    protected void m_5697_() {
    }
}
