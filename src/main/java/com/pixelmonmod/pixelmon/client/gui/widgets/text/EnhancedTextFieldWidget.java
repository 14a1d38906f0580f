/*
 * Extends the coloured field with an optional placeholder drawn while the field is empty, an
 * optional hover tooltip, and a way to read the value with colour codes removed. Placeholder and
 * tooltip are plain fields that their setters fill and that each draw reads after the parent has
 * painted the box, so both appear on top of it.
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

@OnlyIn(Dist.CLIENT)
public class EnhancedTextFieldWidget extends ColouredTextFieldWidget {
    /**
     * Matches & or § followed by one code character, so "&aHi§l!" becomes "Hi!" once stripped.
     */
    protected static final Pattern COLOR_CODE_PATTERN = Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");
    protected Component placeholder;
    protected InvisibleButtonWithTooltip.OnHover tooltip;

    public EnhancedTextFieldWidget(Font font, int x, int y, int width, int height, Component value) {
        super(font, x, y, width, height, value);
    }

    public EnhancedTextFieldWidget(Font font, int x, int y, int width, int height, @Nullable EditBox root, Component value) {
        super(font, x, y, width, height, root, value);
    }

    public Component getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
    }

    public void setTooltip(InvisibleButtonWithTooltip.OnHover tooltip) {
        this.tooltip = tooltip;
    }

    public String getValue(boolean ignoreColorCodes) {
        String value = this.m_94155_();
        // Only two-character matches are removed; a lone & or § at the end, or one followed by a
        // non-code character, is kept.
        return ignoreColorCodes ? COLOR_CODE_PATTERN.matcher(value).replaceAll("") : value;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(graphics, mouseX, mouseY, partialTicks);
        if(placeholder != null && m_94155_().isEmpty()) {
            // 5 here minus 1 at draw time gives 4, the parent's text offset, so the placeholder
            // lines up with typed text.
            int placeholderX = this.f_94096_ ? this.f_93620_ + 5 : this.f_93620_;
            int placeholderY = this.f_94096_ ? this.f_93621_ + (this.f_93619_ - 8) / 2 : this.f_93621_;
            graphics.drawString(f_94092_, placeholder.m_7532_(), placeholderX - 1, placeholderY, -8355712, true);
        }
        // When m_93680_ holds for the mouse position and a tooltip is set, the tooltip gets the
        // field's top-left corner rather than the mouse coordinates.
        if(this.m_93680_(mouseX, mouseY) && tooltip != null) {
            this.tooltip.render(graphics, this.f_93620_, this.f_93621_);
        }
    }


}
