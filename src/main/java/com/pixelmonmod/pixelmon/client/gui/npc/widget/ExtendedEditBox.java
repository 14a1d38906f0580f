/*
 * Draws an EditBox with the public dropShadow flag applied to its text and cursor draws, and makes
 * a click always focus the box. The render path repeats the base layout: an optional border, the
 * visible slice of the text split at the cursor, optional extra texts, a blinking cursor and the
 * highlight.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public class ExtendedEditBox extends EditBox {
    /**
     * Passed to the text draws that take a shadow flag and false by default; the draws of
     * f_256828_ and f_94088_ don't take it.
     */
    public boolean dropShadow = false;

    public ExtendedEditBox(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
    }

    public ExtendedEditBox(Font font, int x, int y, int width, int height, @Nullable EditBox editBox, Component message) {
        super(font, x, y, width, height, editBox, message);
    }

    @Override
    public void m_87963_(GuiGraphics poseStack, int mouseX, int mouseY, float partialTicks) {
        if (this.m_94213_()) {
            if (this.m_94219_()) {
                int color = this.m_93696_() ? -1 : -6250336;
                poseStack.m_280509_(this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.f_93618_ + 1, this.m_252907_() + this.f_93619_ + 1, color);
                poseStack.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -16777216);
            }
            int textColor =  this.f_94098_ ? this.f_94103_ : this.f_94104_;
            // Cursor and highlight are made relative to f_94100_, the start of visibleText within
            // f_94093_, so they index into visibleText directly.
            int relativeCursor = this.f_94101_ - this.f_94100_;
            int relativeHighlight = this.f_94102_ - this.f_94100_;
            String visibleText = this.f_94092_.m_92834_(this.f_94093_.substring(this.f_94100_), this.m_94210_());
            boolean cursorInRange = relativeCursor >= 0 && relativeCursor <= visibleText.length();
            // The cursor blinks, showing while the time since f_291233_, counted in steps of 300,
            // is even, and only when focused and inside the visible slice.
            boolean showCursor = this.m_93696_() && (Util.m_137550_() - this.f_291233_) / 300L % 2L == 0L && cursorInRange;
            int textX = this.f_94096_ ? this.m_252754_() + 4 : this.m_252754_();
            int textY = this.f_94096_ ? this.m_252907_() + (this.f_93619_ - 8) / 2 : this.m_252907_();
            int endX = textX;
            // The highlight is clamped so the substring used to measure it can't run past the
            // visible text.
            if (relativeHighlight > visibleText.length()) {
                relativeHighlight = visibleText.length();
            }

            if (!visibleText.isEmpty()) {
                String beforeCursor = cursorInRange ? visibleText.substring(0, relativeCursor) : visibleText;
                // The text before the cursor is drawn first, and endX becomes the X where it
                // stopped, which is where the rest of the text continues.
                endX = poseStack.m_280649_(this.f_94092_, this.f_94091_.apply(beforeCursor, this.f_94100_), textX, textY, textColor, dropShadow);
            }

            // True when the cursor is before the last character or the text has reached m_94216_;
            // then a thin bar is drawn instead of "_" and endX backs up one.
            boolean cursorAtEnd = this.f_94101_ < this.f_94093_.length() || this.f_94093_.length() >= this.m_94216_();
            int cursorX = endX;
            if (!cursorInRange) {
                // A cursor outside the visible slice is pinned to the right edge if it lies after
                // the slice, otherwise to the left edge.
                cursorX = relativeCursor > 0 ? textX + this.f_93618_ : textX;
            } else if (cursorAtEnd) {
                cursorX = endX - 1;
                --endX;
            }

            if (!visibleText.isEmpty() && cursorInRange && relativeCursor < visibleText.length()) {
                poseStack.m_280649_(this.f_94092_, this.f_94091_.apply(visibleText.substring(relativeCursor), this.f_94101_), endX, textY, textColor, dropShadow);
            }

            if (this.f_256828_ != null && visibleText.isEmpty() && !this.m_93696_()) {
                poseStack.m_280430_(this.f_94092_, this.f_256828_, endX, textY, textColor);
            }

            if (!cursorAtEnd && this.f_94088_ != null) {
                poseStack.m_280488_(this.f_94092_, this.f_94088_, cursorX - 1, textY, -8355712);
            }

            if (showCursor) {
                if (cursorAtEnd) {
                    poseStack.m_285944_(RenderType.m_286086_(), cursorX, textY - 1, cursorX + 1, textY + 1 + 9, -3092272);
                } else {
                    poseStack.m_280056_(this.f_94092_, "_", cursorX, textY, textColor, dropShadow);
                }
            }

            if (relativeHighlight != relativeCursor) {
                // The highlight spans from cursorX to the pixel width of the text up to the
                // clamped highlight index.
                int highlightEndX = textX + this.f_94092_.m_92895_(visibleText.substring(0, relativeHighlight));
                this.m_264315_(poseStack, cursorX, textY - 1, highlightEndX - 1, textY + 1 + 9);
            }
        }
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        super.m_5716_(mouseX, mouseY);
        // Called after the base handler, so a click focuses the box whatever the base did with it.
        m_93692_(true);
    }
}
