/*
 * Adds colour-code stripping, a placeholder and a hover tooltip on top of ColouredTextFieldWidget.
 * Rendering runs the parent first. It then draws the placeholder over the box while the value is
 * empty, and the tooltip while m_93680_ holds for the mouse position.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import com.pixelmonmod.pixelmon.client.gui.widgets.InvisibleButtonWithTooltip;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value=Dist.CLIENT)
public class EnhancedTextFieldWidget
extends ColouredTextFieldWidget {
    /**
     * Matches '&' or '§' followed by one hex digit or one of the letters k to o or r, in either
     * case.
     */
    protected static final Pattern COLOR_CODE_PATTERN = Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");
    protected Component placeholder;
    protected InvisibleButtonWithTooltip.OnHover tooltip;

    public EnhancedTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, Component title) {
        super(fontRenderer, x, y, width, height, title);
    }

    public EnhancedTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, @Nullable EditBox root, Component title) {
        super(fontRenderer, x, y, width, height, root, title);
    }

    public Component getPlaceholder() {
        return this.placeholder;
    }

    public void setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
    }

    public void setTooltip(InvisibleButtonWithTooltip.OnHover tooltip) {
        this.tooltip = tooltip;
    }

    public String getValue(boolean fixColors) {
        String value = this.m_94155_();
        if (fixColors) {
            // Each matched pair is removed, so "&aHi §lthere" becomes "Hi there".
            value = COLOR_CODE_PATTERN.matcher(value).replaceAll("");
        }
        return value;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(graphics, mouseX, mouseY, partialTicks);
        if (this.placeholder != null && this.m_94155_().isEmpty()) {
            int i2 = this.f_94096_ ? this.f_93620_ + 4 : this.f_93620_;
            // This uses the same inset rule as the parent's text, so the placeholder lines up with
            // where typed text would start, one pixel further left.
            int j2 = this.f_94096_ ? this.f_93621_ + (this.f_93619_ - 8) / 2 : this.f_93621_;
            graphics.drawString(this.f_94092_, this.placeholder.m_7532_(), i2 - 1, j2, -8355712, true);
        }
        if (this.m_93680_(mouseX, mouseY) && this.tooltip != null) {
            // The tooltip is placed at the widget's origin, not at the mouse.
            this.tooltip.render(graphics, this.f_93620_, this.f_93621_);
        }
    }
}
