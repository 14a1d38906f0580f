// Stand-in for Minecraft's client AbstractButton: working (a click or Enter/Space press runs onPress; of drawing only its label,
// centred, white when active and grey when not).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280139_(graphics, Minecraft.m_91087_().f_91062_, this.getFGColor() | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }

    public void m_280139_(GuiGraphics graphics, Font font, int color) {
        this.m_280372_(graphics, font, 2, color);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        this.m_5691_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.f_93623_ && this.f_93624_) {
            if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
                // No click sound is played here, unlike the game's button, which plays one before
                // calling onPress.
                this.m_5691_();
                return true;
            }
        }
        return false;
    }
}
