/*
 * A text field whose draw method repeats the input box's layout of text, cursor, suggestion and
 * selection, but uses a settable colour instead of a fixed one for the frame while unfocused. The
 * setter stores the colour in a field that each draw reads, so a change shows on the next frame.
 * Nothing is drawn unless m_94213_() is true, and the frame only when m_94219_() is also true.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ColouredTextFieldWidget extends EditBox {
    private int highlightColor = -6250336;

    public ColouredTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, Component message) {
        super(fontRenderer, x, y, width, height, message);
    }

    public ColouredTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, @Nullable EditBox textFieldWidget, Component message) {
        super(fontRenderer, x, y, width, height, textFieldWidget, message);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    // The border uses highlightColor while the field is not focused
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (m_94213_()) {
            if (m_94219_()) {
                int color = m_93696_() ? -1 : this.highlightColor;
                graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, color);
                // Drawn one pixel inside the first rectangle on every side, so only a one-pixel
                // ring of the first colour is left as the frame.
                graphics.m_280509_(m_252754_() + 1, m_252907_() + 1, m_252754_() + this.f_93618_ - 1, m_252907_() + this.f_93619_ - 1, -16777216);
            }
            int textColor = this.f_94098_ ? this.f_94103_ : this.f_94104_;
            // Cursor and selection end are made relative to f_94100_, the first visible character,
            // so they index into visibleText; a negative value means the position lies off to the
            // left.
            int cursorPos = this.f_94101_ - this.f_94100_;
            int highlightPos = this.f_94102_ - this.f_94100_;
            String visibleText = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
            boolean cursorInView = cursorPos >= 0 && cursorPos <= visibleText.length();
            // Dividing the time elapsed since f_291233_ by 300 gives a value whose parity flips
            // every 300 units, so the cursor shows for 300 units, then hides for 300.
            boolean showCursor = this.m_93696_() && (Util.m_137550_() - this.f_291233_) / 300L % 2L == 0L && cursorInView;
            int textX = this.f_94096_ ? this.m_252754_() + 4 : m_252754_();
            int textY = this.f_94096_ ? this.m_252907_() + (this.f_93619_ - 8) / 2 : m_252907_();
            int drawX = textX;
            // Clamping keeps the later substring call from going out of range when the selection
            // end lies past the visible text.
            if (highlightPos > visibleText.length()) {
                highlightPos = visibleText.length();
            }

            if (!visibleText.isEmpty()) {
                // With the cursor out of view the whole visible text is drawn in this pass;
                // otherwise only the part before the cursor, and the rest is drawn after the
                // cursor is placed.
                String beforeCursor = cursorInView ? visibleText.substring(0, cursorPos) : visibleText;
                drawX = graphics.m_280648_(this.f_94092_, this.f_94091_.apply(beforeCursor, this.f_94100_), textX, textY, textColor);
            }

            // False only when the cursor sits at the end of text shorter than m_94216_(); in that
            // case an underscore and the suggestion are drawn instead of a thin bar.
            boolean cursorInMiddle = this.f_94101_ < this.f_94093_.length() || this.f_94093_.length() >= this.m_94216_();
            int cursorX = drawX;
            if (!cursorInView) {
                // An out-of-view cursor is pinned to the right edge (textX plus width) when its
                // position is positive, or to textX when it lies off to the left.
                cursorX = cursorPos > 0 ? textX + this.f_93618_ : textX;
            } else if (cursorInMiddle) {
                cursorX = drawX - 1;
                --drawX;
            }

            if (!visibleText.isEmpty() && cursorInView && cursorPos < visibleText.length()) {
                graphics.m_280648_(this.f_94092_, this.f_94091_.apply(visibleText.substring(cursorPos), this.f_94101_), drawX, textY, textColor);
            }

            if (this.f_256828_ != null && visibleText.isEmpty() && !this.m_93696_()) {
                graphics.m_280430_(this.f_94092_, this.f_256828_, drawX, textY, textColor);
            }

            if (!cursorInMiddle && this.f_94088_ != null) {
                // The suggestion starts one pixel left of the cursor, straight after the typed
                // text.
                graphics.m_280488_(this.f_94092_, this.f_94088_, cursorX - 1, textY, -8355712);
            }

            if (showCursor) {
                if (cursorInMiddle) {
                    graphics.m_285944_(RenderType.m_286086_(), cursorX, textY - 1, cursorX + 1, textY + 1 + 9, -3092272);
                } else {
                    graphics.m_280488_(this.f_94092_, "_", cursorX, textY, textColor);
                }
            }

            if (highlightPos != cursorPos) {
                // The selection runs from the cursor to the pixel width of the visible text up to
                // the clamped end; for example, highlightPos 3 measures the first three visible
                // characters.
                int highlightEndX = textX + this.f_94092_.m_92895_(visibleText.substring(0, highlightPos));
                this.m_264315_(graphics, cursorX, textY - 1, highlightEndX - 1, textY + 1 + 9);
            }

        }
    }
}
