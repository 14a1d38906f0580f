// Stand-in for Minecraft's client AbstractScrollWidget: working (a scroll amount clamped to the content height; drawing does nothing).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractScrollWidget extends AbstractWidget implements Renderable {
    public double f_238564_;
    public boolean f_238779_;

    public AbstractScrollWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!this.f_93624_) {
            return false;
        }
        boolean inside = this.m_239606_(mouseX, mouseY);
        boolean onBar = this.m_239656_() && mouseX >= (double) (this.m_252754_() + this.f_93618_) && mouseX <= (double) (this.m_252754_() + this.f_93618_ + 8) && mouseY >= (double) this.m_252907_() && mouseY < (double) (this.m_252907_() + this.f_93619_);
        if (onBar && button == 0) {
            this.f_238779_ = true;
            return true;
        }
        return inside || onBar;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            this.f_238779_ = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.f_93624_ && this.m_93696_() && this.f_238779_) {
            // Adds the drag distance unscaled, whereas the game multiplies it by the
            // content-to-bar ratio and snaps to an end when the pointer leaves the widget
            // vertically.
            this.m_240206_(this.f_238564_ + dragY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!this.f_93624_) {
            return false;
        }
        this.m_240206_(this.f_238564_ - scrollY * this.m_239725_());
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        boolean up = keyCode == 265;
        boolean down = keyCode == 264;
        if (up || down) {
            double old = this.f_238564_;
            this.m_240206_(this.f_238564_ + (double) (up ? -1 : 1) * this.m_239725_());
            if (old != this.f_238564_) {
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.f_93624_) {
            this.m_239197_(graphics, mouseX, mouseY, partialTick);
            this.m_239516_(graphics);
        }
    }

    protected void m_240048_(GuiGraphics graphics) {
    }

    protected void m_239516_(GuiGraphics graphics) {
    }

    protected int m_239244_() {
        return 4;
    }

    protected double m_239030_() {
        return this.f_238564_;
    }

    protected void m_240206_(double scrollAmount) {
        this.f_238564_ = Math.max(0.0D, Math.min(scrollAmount, (double) this.m_239509_()));
    }

    protected int m_239509_() {
        return Math.max(0, this.m_239019_() - (this.f_93619_ - 4));
    }

    protected boolean m_239656_() {
        return this.m_239019_() > this.m_93694_();
    }

    protected boolean m_239606_(double x, double y) {
        return x >= (double) this.m_252754_() && x < (double) (this.m_252754_() + this.f_93618_) && y >= (double) this.m_252907_() && y < (double) (this.m_252907_() + this.f_93619_);
    }

    protected int m_239019_() {
        // Always 0 here, where the game's method is abstract. Unless a subclass overrides it, the
        // maximum stays 0 and every scroll amount clamps to 0.
        return 0;
    }

    protected double m_239725_() {
        // Fixed at 9 per step here, where the game's method is abstract and each widget gives its
        // own rate.
        return 9.0D;
    }

    protected void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
