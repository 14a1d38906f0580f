/*
 * Shows a paged dialogue on the client: an NPC model rises from the bottom edge for
 * `floatingUpTicks` ticks, then each page's title and text are drawn in nine-slice boxes while the
 * text reveals a little more each tick. The fields `ticks`, `currentPage`, `currentPageStart` and
 * `skipTextScroll` are shared by the tick, render and click handlers, so the animation, the
 * drawing and the input always agree on the same page state. Clicks go in a fixed order: reveal
 * the rest of the page, then move to the next page, then close. Closing restores the hidden
 * overlays and notifies the server.
 */
package com.pixelmonmod.pixelmon.client.gui.professor;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ChatPage;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.render.OverlayToggles;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.CloseProfessorDialoguePacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public class ProfessorDialogueScreen extends Screen {

    private static final NineSlice BACKGROUND = NineSlice.vanilla(0, 0, 5);
    private static final ResourceLocation NEXT_PAGE = ResourceLocationHelper.pixelmon("textures/gui/uielements/tile033.png");
    /**
     * Width in pixels at which page text is wrapped into lines, both when sizing the box and when
     * drawing it.
     */
    private static final int MAX_LINE_LENGTH = 280;
    protected int ticks = 0;
    private final NPC npc;
    private final ProfessorDialogue data;
    private final int maxHeight;
    private int currentPage = 0;
    /**
     * Tick at which the current page began revealing. It starts at `floatingUpTicks`, so the first
     * page starts from nothing just as the float-up ends.
     */
    private int currentPageStart;
    private boolean skipTextScroll = false;
    private float pitch = 0f;
    /**
     * Per-tick change added to `pitch`. Its sign flips past ±5, so the NPC nods while text is
     * still appearing.
     */
    private float direction = 2.75f;

    public ProfessorDialogueScreen (ProfessorDialogue dialogue) {
        super(Component.m_237119_());
        this.data = dialogue;
        this.currentPageStart = this.data.floatingUpTicks();
        this.npc = NPC.builder().noInteractions().noTracking().properties(EntityProperties.defaultProperties()).renderingHandler(dialogue.renderingHandler()).name(Component.m_237119_()).build(Minecraft.m_91087_().f_91073_);
        // Every page is wrapped up front and the tallest height is kept, so the text box keeps the
        // same size and position on every page. For example, pages of 2 and 4 wrapped lines give 4
        // times the line height.
        int maxHeight = 0;
        Font font = Minecraft.m_91087_().f_91062_;
        for (ChatPage page : dialogue.pages()) {
            int height = font.m_92923_(page.text(), MAX_LINE_LENGTH).size() * font.f_92714_;
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        this.maxHeight = maxHeight;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        PixelmonOverlayScreen.isVisible = false;
        // Sets this client options flag while the dialogue is open. `m_7379_` clears it again.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        OverlayToggles.disableOverlays(VanillaGuiOverlay.CHAT_PANEL);
        if (Minecraft.m_91087_().m_293199_().m_294516_()) {
            Minecraft.m_91087_().m_293199_().m_293034_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.data.watermark().isNone()) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(8, 8, 1);
            ScreenHelper.drawImage(graphics, this.data.watermark().get(), 0, 0, 32, 32, 0);
            graphics.m_280168_().m_85849_();
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.npc.m_146926_(this.pitch);
        // The NPC's y offset shrinks by 3 per tick until it is capped at twice `floatingUpTicks`.
        // With 20 float ticks, it moves from height+32 at tick 0 to height+2 at tick 10, and stays
        // at height-8 from tick 14 on.
        ScreenHelper.drawEntity(graphics, this.npc, 32, super.f_96544_ + 32 - Math.min(3 * this.ticks, 2 * this.data.floatingUpTicks()), 100, 290, 0);
        if (this.ticks < this.data.floatingUpTicks()) {
            return;
        }
        ChatPage page = this.data.pages().get(this.currentPage);
        // The next-page arrow is drawn on every page except the last.
        if (this.currentPage < this.data.pages().size() - 1) {
            ScreenHelper.drawImage(graphics, NEXT_PAGE, 370, super.f_96544_ - 32, 16, 16, 10);
        }
        if (!this.data.icon().isNone()) {
            graphics.m_280168_().m_85836_();
            ScreenHelper.drawImage(graphics, this.data.icon().get(), 350, super.f_96544_ - maxHeight - 48 - 32 - 8, 32, 32, 10);
            graphics.m_280168_().m_85849_();
        }
        Drawing.nineslice(graphics, BACKGROUND, 90, super.f_96544_ - maxHeight - 48, 1, 300, maxHeight + 32, data.backgroundColor());
        // The title box is sized to the title's pixel width plus 10 and sits one line height plus
        // 8 above the text box.
        Drawing.nineslice(graphics, BACKGROUND, 90, super.f_96544_ - maxHeight - 48 - 8 - super.f_96547_.f_92714_, 1, super.f_96547_.m_92852_(page.title()) + 10, 8 + super.f_96547_.f_92714_, data.backgroundColor());
        ScreenHelper.drawString(graphics, page.title(), 95, super.f_96544_ - maxHeight - 48 - 4 - super.f_96547_.f_92714_, data.textColor().getRGB(), 10);
        this.drawStringSlowly(graphics, page.text());
    }

    private void drawStringSlowly(GuiGraphics graphics, Component text) {
        Font font = Minecraft.m_91087_().f_91062_;
        int length = font.m_92852_(text);
        int amountToDisplay = this.getAmountToDisplay();
        // The text is cut by pixel width, not by character count, before wrapping. The revealed
        // part therefore grows smoothly across lines.
        FormattedText trimmed = font.m_92854_(text, Math.min(amountToDisplay, length));
        int i = 0;
        for (FormattedCharSequence line : font.m_92923_(trimmed, MAX_LINE_LENGTH)) {
            // `i` is pre-incremented, so the first line is already one line height below the box
            // top plus 4.
            ScreenHelper.drawString(graphics, line, 100, super.f_96544_ - maxHeight - 48 + 4 + ++i * Minecraft.m_91087_().f_91062_.f_92714_, data.textColor().getRGB(), 10);
        }
    }

    private int getAmountToDisplay() {
        // The result is a pixel width: 6 per tick since the page started. For example, 10 ticks
        // after the page began, 60 pixels of text are shown. When skipping, `Integer.MAX_VALUE`
        // shows everything, and `Math.min` in the caller keeps it within the text width.
        return this.skipTextScroll ? Integer.MAX_VALUE : 6 * (this.ticks - this.currentPageStart);
    }

    @Override
    public void m_86600_() {
        ++this.ticks;
        if (this.ticks > this.data.floatingUpTicks()) {
            // Once the whole page width is shown, the nod stops and is reset to level, and the NPC
            // is no longer ticked.
            if (this.getAmountToDisplay() > Minecraft.m_91087_().f_91062_.m_92852_(this.data.pages().get(this.currentPage).text())) {
                this.pitch = 0f;
                this.direction = 2.75f;
                return;
            }
            this.npc.m_8119_();
            // Starting at 0, the pitch goes 2.75, 5.5 (the direction flips), 2.75, 0, -2.75, -5.5
            // (the direction flips again). It therefore swings between about ±5.5.
            this.pitch += this.direction;
            if (this.pitch > 5f) {
                this.direction = -2.75f;
            } else if (this.pitch < -5f) {
                this.direction = 2.75f;
            }
        }
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Clicks are ignored until the float-up animation has finished.
        if (this.ticks < this.data.floatingUpTicks()) {
            return false;
        }
        Font font = Minecraft.m_91087_().f_91062_;
        // The first click on a page that is still revealing only shows the rest of its text. It
        // does not change the page.
        if (!this.skipTextScroll && this.getAmountToDisplay() < font.m_92852_(this.data.pages().get(this.currentPage).text())) {
            this.skipTextScroll = true;
            return true;
        }
        if (this.currentPage < this.data.pages().size() - 1) {
            ++this.currentPage;
            // Setting the new page's start to now restarts the reveal from zero width for that
            // page.
            this.currentPageStart = this.ticks;
            this.skipTextScroll = false;
            return true;
        }
        if (this.currentPage == this.data.pages().size() - 1) {
            this.m_7379_();
            return true;
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    public void m_7379_() {
        CursorHelper.resetCursor();
        ScreenHelper.closeScreen();
        OverlayToggles.resetOverlays();
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        // After the local overlays and option flag are restored, the server is told that the
        // dialogue was closed.
        NetworkHelper.sendToServer(new CloseProfessorDialoguePacket());
        super.m_7379_();
    }

}
