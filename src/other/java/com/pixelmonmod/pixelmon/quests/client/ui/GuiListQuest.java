/*
 * Scrollable list widget of quest progress entries that shows a window of displayLines rows,
 * starting at startLine. drawText draws each visible quest's name and a tinted icon, and
 * highlights the selected row. drawBackground draws a scrollbar, but only for a nine-row list
 * holding more than nine entries. mouseClicked turns a click position into an entry of lines, and
 * scrollUp and scrollDown move startLine within bounds. The widget's own render hook is empty, so
 * nothing appears unless drawBackground and drawText are called.
 */
package com.pixelmonmod.pixelmon.quests.client.ui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.quests.client.QuestProgressClient;
import com.pixelmonmod.pixelmon.quests.quest.QuestColor;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiListQuest extends AbstractWidget {
    private static final ResourceLocation circle = ResourceLocationHelper.of("pixelmon", "textures/gui/quests/circle.png");
    private static final ResourceLocation exclamation_mark = ResourceLocationHelper.of("pixelmon", "textures/gui/quests/exclamation_mark.png");
    private static final ResourceLocation question_mark = ResourceLocationHelper.of("pixelmon","textures/gui/quests/question_mark.png");
    private final Font fRend;

    public static final int X_OFFSET = 4;
    public static final int Y_OFFSET = 2;

    public int xPos = 0;
    public int yPos = 0;
    public int width = 12;
    public int height = 12;
    public boolean drawBackground = true;
    public boolean drawBorder = true;
    public boolean isEnabled = true;
    public boolean isFocused = false;
    public int borderColor = -6250336;
    public int backgroundColor = 15921906;
    public int selectedLineColor = 5066061;
    public int textColor = Color.BLACK.getRGB();
    public int selectedTextColor = Color.WHITE.getRGB();
    public int displayLines = 0;
    public int lineHeight = 10;
    /**
     * Entries in display order; rows are found by index into this list.
     */
    public List<QuestProgressClient> lines = new LinkedList<>();
    /**
     * Index of the first visible entry; the scroll methods keep it from going below 0.
     */
    public int startLine = 0;
    /**
     * Index into lines of the highlighted entry, or null when none is selected.
     */
    public Integer selectedQuest = null;
    public boolean highlightSelectedLine = true;

    public GuiListQuest(Font fontRenderer, int x, int y, int w, int lines) {
        super(x, y, w, w, Component.m_237119_());
        this.fRend = fontRenderer;
        this.xPos = x;
        this.yPos = y;
        this.displayLines = lines;
        // Rows are 15 pixels tall, and the height covers every row plus 2; nine rows give 9 * 15 +
        // 2 = 137.
        this.lineHeight = 9 + 6;
        this.width = w;
        this.height = (this.displayLines * this.lineHeight) + 2;
    }

    public void drawBackground(GuiGraphics matrix) {
        // The scrollbar is drawn only when exactly nine rows are shown and there are at least ten
        // entries.
        if (this.lines.size() <= 9 || this.displayLines != 9) {
            return;
        }
        int bottomMarker = this.lineHeight * 9 - 1;
        // Thumb size shrinks as entries grow: with 12 entries barMult = 9 / 4 = 2.25, barHeight =
        // 15 * 2.25 = 33.75, and startLine 2 puts the thumb 67.5 pixels down.
        float barMult = 9.0F / (float) (this.lines.size() - 8);
        float barHeight = (float) this.lineHeight * barMult;
        float barPos = barHeight * (float) this.startLine;
        matrix.m_280509_(this.xPos + this.width + 2, this.yPos + 3 + (int) barPos, this.xPos + this.width + 6, this.yPos + 3 + (int) barPos + (int) barHeight, -6710887);
        // Two small caps mark the top of the track and its bottom, which lies 134 pixels lower
        // (bottomMarker).
        matrix.m_280509_(this.xPos + this.width + 2, this.yPos + 1, this.xPos + this.width + 6, this.yPos + 3, -7829368);
        matrix.m_280509_(this.xPos + this.width + 2, this.yPos + 1 + bottomMarker, this.xPos + this.width + 6, this.yPos + 3 + bottomMarker, -7829368);
    }

    public void drawText(GuiGraphics matrix) {
        Minecraft mc = Minecraft.m_91087_();

        // Walks only the visible window; indexes outside lines and entries with no name are
        // skipped.
        for(int i = this.startLine; i < this.startLine + displayLines; ++i) {
            if (i < this.lines.size() && i >= 0) {
                QuestProgressClient qpc = this.lines.get(i);
                if (qpc != null && qpc.getName() != null) {
                    int wf = 85;
                    // The selected row gets a filled background behind it, and its name is drawn
                    // squashed to 85 pixels, 16 pixels in from the left so the icon fits beside
                    // it.
                    if (this.selectedQuest != null && this.selectedQuest == i && this.highlightSelectedLine) {
                        matrix.m_280509_(this.xPos, this.yPos + 1 + this.lineHeight * (i - this.startLine), this.xPos + this.width, this.yPos + lineHeight * (i - this.startLine + 1) + (lineHeight / 4) - 1, -7829368);
                        ScreenHelper.drawSquashedString(matrix, this.fRend, qpc.getName(), false, wf, this.xPos + 4 + 12, this.yPos + 2 + lineHeight * (i - this.startLine) + (lineHeight / 4), this.selectedTextColor, true);
                    } else {
                        // Other rows use the same color but pass false as the last flag.
                        ScreenHelper.drawSquashedString(matrix, this.fRend, qpc.getName(), false, wf, this.xPos + 4 + 12, this.yPos + 2 + lineHeight * (i - this.startLine) + (lineHeight / 4), this.selectedTextColor, false);
                    }
                    RenderSystem.enableBlend();
                    // Standard alpha blending (source alpha, one minus source alpha) so the icon
                    // texture's transparency shows.
                    RenderSystem.blendFunc(770, 771);
                    // Incomplete quests with a color tint the icon in that color; complete or
                    // uncolored ones get a light grey of about 0.85.
                    if (!qpc.isComplete() && qpc.getColor() != null) {
                        QuestColor color = qpc.getColor();
                        matrix.m_280246_(color.floatR(), color.floatG(), color.floatB(), 1f);
                    } else {
                        matrix.m_280246_(0.8509804F, 0.8509804F, 0.8509804F, 1.0F);
                    }
                    // Completed quests show the question mark texture in place of their own icon,
                    // drawn 14 by 14 at the row's left edge.
                    matrix.m_280163_(qpc.isComplete() ? question_mark : qpc.getIcon().getResource(), this.xPos + 1, this.yPos + 1 + this.lineHeight * (i - this.startLine) + 1, 0.0F, 0.0F, 14, 14, 14, 14);
                }
            }
        }
    }

    public QuestProgressClient mouseClicked(double mouseX, double mouseY, int mouseButton, int offsetY) {
        // Clicks strictly inside the widget bounds are handled; anything else, or a row past the
        // end of the list, returns null.
        if (mouseX > this.xPos && mouseX < this.xPos + this.width && mouseY > this.yPos && mouseY < this.yPos + this.height) {
            mouseY += 8.0;
            // For example, mouseY 30 with offsetY 8 gives (30 + 8 - 8) / 15 = 2, so the entry at
            // startLine + 2 is returned.
            int theLine = (int) ((mouseY - (double) offsetY) / (double) this.lineHeight);
            int index = theLine + this.startLine;
            if (index < this.lines.size() && index >= 0) {
                return this.lines.get(index);
            }
        }
        return null;
    }

    public void setEnabled(boolean enable) {
        this.isEnabled = enable;
    }

    /**
     * Left empty, so the widget draws nothing through the normal render path.
     */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_93692_(boolean focus) {
        this.isFocused = focus;
    }

    protected void m_168797_(NarrationElementOutput output) {
    }

    public void addLine(QuestProgressClient qpc) {
        this.lines.add(qpc);
    }

    /**
     * Stores an index into lines, which drawText compares with each row's index to decide what to
     * highlight.
     */
    public void selectQuest(int i) {
        this.selectedQuest = i;
    }

    /**
     * Increases startLine, moving the window further down the list.
     */
    public void scrollUp() {
        ++this.startLine;
        // The upper bound is size minus displayLines; with 12 entries and 9 rows, startLine stops
        // at 3.
        if (this.startLine > this.lines.size() - this.displayLines) {
            this.startLine = this.lines.size() - this.displayLines;
        }

        // When the list is shorter than the window the upper bound is negative, so this resets
        // startLine to 0.
        if (this.startLine < 0) {
            this.startLine = 0;
        }

    }

    public void scrollDown() {
        // Decreases startLine toward the top of the list, stopping at 0.
        --this.startLine;
        if (this.startLine < 0) {
            this.startLine = 0;
        }

    }
}
