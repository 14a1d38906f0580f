/*
 * Draws an editable text box whose frame colour can be set from outside. The render method may
 * first draw a framed box. It then draws the visible slice of text in two halves split at an
 * offset, so a marker can sit between them. After that come the hint text, the marker and a
 * highlight span between two offsets.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value=Dist.CLIENT)
public class ColouredTextFieldWidget
extends EditBox {
    /**
     * This is the frame colour render uses when m_93696_() is false, and setHighlightColor
     * replaces it.
     */
    private int highlightColor = -6250336;

    public ColouredTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, Component title) {
        super(fontRenderer, x, y, width, height, title);
    }

    public ColouredTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, @Nullable EditBox root, Component title) {
        super(fontRenderer, x, y, width, height, root, title);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.m_94213_()) {
            if (this.m_94219_()) {
                int i1 = this.m_93696_() ? -1 : this.highlightColor;
                // The first rectangle is one pixel larger than the box on each side and the second
                // covers the box exactly, so only a one-pixel edge in colour i1 stays visible.
                graphics.m_280509_(this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.f_93618_ + 1, this.m_252907_() + this.f_93619_ + 1, i1);
                graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -16777216);
            }
            int j1 = this.f_94098_ ? this.f_94103_ : this.f_94104_;
            // k1 and l1 are offsets measured from f_94100_, the index in f_94093_ where the drawn
            // slice s begins.
            int k1 = this.f_94101_ - this.f_94100_;
            int l1 = this.f_94102_ - this.f_94100_;
            String s = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
            boolean flag = k1 >= 0 && k1 <= s.length();
            // This blinks with f_94095_: values 0 to 5 give 0 (even, shown), 6 to 11 give 1
            // (hidden), and the cycle repeats every 12.
            boolean flag1 = this.m_93696_() && this.f_94095_ / 6 % 2 == 0 && flag;
            int i2 = this.f_94096_ ? this.m_252754_() + 4 : this.m_252754_();
            // With f_94096_ set, the text is inset 4 pixels and centred vertically, so a height of
            // 20 gives y + 6.
            int j2 = this.f_94096_ ? this.m_252907_() + (this.f_93619_ - 8) / 2 : this.m_252907_();
            int k2 = i2;
            if (l1 > s.length()) {
                // The clamp is needed because l1 is later used as a substring end on s.
                l1 = s.length();
            }
            if (!s.isEmpty()) {
                String s1 = flag ? s.substring(0, k1) : s;
                k2 = graphics.m_280648_(this.f_94092_, (FormattedCharSequence)this.f_94091_.apply(s1, this.f_94100_), i2, j2, j1);
            }
            boolean flag2 = this.f_94101_ < this.f_94093_.length() || this.f_94093_.length() >= this.m_94216_();
            int k3 = k2;
            if (!flag) {
                // When k1 falls outside s, the marker goes to the right edge if k1 is past the
                // slice, or to the left edge otherwise.
                k3 = k1 > 0 ? i2 + this.f_93618_ : i2;
            } else if (flag2) {
                k3 = k2 - 1;
                // This moves both the marker and the start of the remaining text one pixel left.
                --k2;
            }
            if (!s.isEmpty() && flag && k1 < s.length()) {
                graphics.m_280648_(this.f_94092_, (FormattedCharSequence)this.f_94091_.apply(s.substring(k1), this.f_94101_), k2, j2, j1);
            }
            if (this.f_256828_ != null && s.isEmpty() && !this.m_93696_()) {
                graphics.m_280430_(this.f_94092_, this.f_256828_, k2, j2, j1);
            }
            if (!flag2 && this.f_94088_ != null) {
                graphics.m_280488_(this.f_94092_, this.f_94088_, k3 - 1, j2, -8355712);
            }
            if (flag1) {
                if (flag2) {
                    // This draws a bar one pixel wide covering j2 - 1 to j2 + 10, used when flag2
                    // holds; otherwise an underscore is drawn.
                    graphics.m_285944_(RenderType.m_286086_(), k3, j2 - 1, k3 + 1, j2 + 1 + 9, -3092272);
                } else {
                    graphics.m_280488_(this.f_94092_, "_", k3, j2, j1);
                }
            }
            if (l1 != k1) {
                int l2 = i2 + this.f_94092_.m_92895_(s.substring(0, l1));
                // The highlight runs from the marker position k3 to the pixel before l2, the width
                // of the text up to l1.
                this.m_264315_(graphics, k3, j2 - 1, l2 - 1, j2 + 1 + 9);
            }
        }
    }
}
