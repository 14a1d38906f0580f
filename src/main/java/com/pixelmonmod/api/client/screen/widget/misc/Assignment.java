/*
 * A draggable row widget for one client-side research entry, showing its first non-null current
 * objective. render draws a backing and an optional tier frame, then either a claim prompt or the
 * objective name with a progress bar, then a tier badge and a hold-to-abandon overlay. Shift key
 * events toggle showAbandon, and a mouse press inside the overlay sets abandoning. tick() advances
 * abandonAlpha and abandonPercent and calls abandon() once the fill reaches 1, while render
 * interpolates both values with partialTicks. A press followed by a release inside the claim area
 * claims the reward, and copyState carries this transient UI state over to a rebuilt widget for
 * the same uuid.
 */
package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearchObjective;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.apache.commons.compress.utils.Lists;
import org.lwjgl.glfw.GLFW;

public class Assignment extends StatefulWidget<Assignment> implements ResearchLike {

    /**
     * Nine-slice styles as render uses them: BORDERED for outlines, SOLID for fills, HOLLOW for
     * the tier frame and SOLID_MODIFIED for the tier badge.
     */
    private static final NineSlice BORDERED = NineSlice.vanilla(15, 27, 3);
    private static final NineSlice SOLID = NineSlice.vanilla(15, 63, 3);
    private static final NineSlice SOLID_MODIFIED = NineSlice.vanilla(15, 81, 3);
    private static final NineSlice HOLLOW = NineSlice.vanilla(15, 72, 3);
    private static final Color BACKING_INNER = new Color(232, 232, 232);
    private static final Color REWARD_MAIN = new Color(255, 157, 0);
    private static final Color TEXT_MAIN = new Color(20, 100, 150);
    private static final Color PROGRESS = new Color(135, 124, 254);
    private static final Color PROGRESS_BACKING = new Color(210, 216, 231);
    private static final Color PROGRESS_TICKS = new Color(169, 186, 208);
    private static final Color WHITE = new Color(255, 255, 255);
    private ClientResearch assignment;
    private Color color;
    /**
     * True only while shift is held on an abandonable entry whose objective cannot yet be claimed;
     * it drives the overlay's fade in and out.
     */
    private boolean showAbandon = false;
    /**
     * Set by a press inside the visible overlay and cleared by release, by the mouse leaving the
     * overlay during render, by shift release, or by completion in tick.
     */
    private boolean abandoning = false;
    /**
     * Overlay opacity from 0 to 255, stepped by 75 per tick, so fading in from 0 takes four ticks
     * (75, 150, 225, 255).
     */
    private int abandonAlpha = 0;
    /**
     * Hold progress from 0 to 1; it grows 0.05 per tick while abandoning and shrinks 0.15 per tick
     * otherwise.
     */
    private float abandonPercent = 0;
    private ClientResearchObjective objective = null;
    /**
     * Set on any press that did not hit the overlay, and read once on the next release so a claim
     * needs both press and release on this widget.
     */
    private boolean clicked = false;

    protected Assignment() {
    }

    public static Assignment create(ClientResearch assignment) {
        Assignment widget = new Assignment().assignment(assignment).draggable(true);
        // Fixed row size of 207 by 36.5; render's hard-coded offsets such as 199.5 and 174.25
        // assume this width.
        widget.size(207, 36.5);
        return widget;
    }

    public Assignment assignment(ClientResearch assignment) {
        this.assignment = assignment;

        // Keeps the first non-null objective of the current stage; if every entry is null the
        // field ends as null, and if the list is empty the previous objective is kept.
        for (ClientResearchObjective objective : this.assignment.currentStageClient().currentObjectivesClient()) {
            this.objective = objective;
            if (this.objective != null) {
                break;
            }
        }

        return this;
    }

    public Assignment color(Color color) {
        this.color = color;
        return this;
    }

    @Override
    public boolean update(ClientResearch assignment) {
        // Only data for the same research uuid is accepted; returning false tells the caller this
        // widget did not take the update.
        if (this.assignment.uuid().equals(assignment.uuid())) {
            this.assignment(assignment);
            return true;
        }
        return false;
    }

    @Override
    public void render(WidgetRenderState<Assignment> state) {

        //failsafe
        if (this.objective == null) {
            // Without an objective nothing is drawn at all, including the abandon overlay.
            return;
        }

        float x = state.position().xF();
        float y = state.position().yF();
        float width = state.size().xF();
        float height = state.size().yF();

        // Backing
        Drawing.nineslice(state.graphics(), SOLID, x + 6.5F, y - 1, 0, width - 13F, height + 2, BACKING_INNER);

        // Tier Color
        float tierNameSizeFactor = 0.75F;
        // A scale of 0.75 gives a 12-unit text size, and the measured tier name width is scaled by
        // the same factor so badge placement matches.
        float tierNameSize = 16F * tierNameSizeFactor;
        Color tierMainColor = this.assignment.type().tier().mainColor();
        Color tierAccentColor = this.assignment.type().tier().accentColor();
        Component tierName = this.assignment.type().tier().name();
        int tierNameWidth = (int) (ScreenHelper.getStringWidth(tierName, false) * tierNameSizeFactor);
        // A plain white main color means the tier has no frame or badge; in the claim border below
        // it falls back to REWARD_MAIN.
        if (!tierMainColor.equals(Color.WHITE)) {
            Drawing.nineslice(state.graphics(), HOLLOW, x + 6.5F, y - 1, 0, width - 13F, height + 2, tierMainColor);
        }

        // Check Claim Status
        if (this.objective.canClaimReward()) {
            // Hover-highlighted fill
            Drawing.drawQuads(state.graphics(), context -> context.quadWithHoverColor(state, x + 7.5F, y, x + 199.5F, y + 36.5F, 0, tierAccentColor, WHITE, true));

            // Border around
            Drawing.nineslice(state.graphics(), BORDERED, x + 6.5F, y - 1, 0, 194F, 38.5F, tierMainColor.equals(Color.WHITE) ? REWARD_MAIN : tierMainColor);

            this.drawObjectiveSprite(state);

            // Claim Text
            ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.claim"), x + width / 2, y + 11.75F, WHITE.getRGB());
        } else {
            // The sprite is drawn in both branches so the claim fill, which is drawn first, stays
            // underneath it.
            this.drawObjectiveSprite(state);

            //Progress
            int progress = this.objective.getProgress();
            int required = this.objective.objective().requiredAmount();
            // When a progress bar will be drawn (required above 1), the text moves up 3 units to
            // make room.
            int dy = required <= 1 ? 0 : -3;

            // Text
            {
                ArrayList<FormattedText> lines = Lists.newArrayList();
                // The objective name is wrapped to 148-unit lines; a single line sits at y+13.5,
                // while two lines sit at y+6.5 and y+14.5 before dy is applied.
                lines.addAll(minecraft().f_91062_.m_92865_().m_92414_(this.objective.objective().name(), 148, Style.f_131099_));
                // With three or more wrapped lines only two are drawn and the second gets "..."
                // appended.
                boolean appendEllipsis = lines.size() >= 3;
                for (int i = 0; i < 2 && i < lines.size(); i++) {
                    ScreenHelper.drawString(
                            state.graphics(),
                            lines.get(i).getString() + (i == 1 && appendEllipsis ? "..." : ""),
                            x + 14,
                            (y - 1.5F) + (lines.size() == 1 ? 15 : (8 * (i + 1))) + dy,
                            TEXT_MAIN.getRGB(),
                            false,
                            false);
                }
            }

            // Progress Bar
            if (required > 1) {
                float barX = x + 13.5F;
                float barY = y + 24;
                float barWidth = 151.5F;
                // For example, progress 3 of 8 gives 0.375, so the scissor exposes 151.5*0.375+1 =
                // 57.8 units of the full-width colored bar drawn over the backing.
                float percentage = progress / (float) required;
                Drawing.smoothrect(state.graphics(), barX, barY, 0, barWidth, 4, 2, 20, PROGRESS_BACKING);
                if (progress > 0) {
                    ScissorStack.push(barX, barY - 3, barWidth * percentage + 1, 9);
                    Drawing.smoothrect(state.graphics(), barX, barY, 0, barWidth, 4, 2, 20, PROGRESS);
                    ScissorStack.pop();
                }

                // Progress Text
                float progressX = Math.min(x + width - (tierNameWidth * 0.5F) - 11.5F, barX + (barWidth * percentage) + 0.5F);
                ScreenHelper.drawScaledCenteredString(state.graphics(), String.valueOf(progress), progressX, barY + 4.25F, TEXT_MAIN.getRGB(), 10f);

                // Progress Ticks
                if (required <= 10) {
                    Drawing.drawQuads(state.graphics(), context -> {
                        float tick = (1.0F / (float) required);
                        for (int i = 1; i < required; i++) {
                            float lx = barX + (barWidth * (tick * i));
                            context.quad(lx - 0.5F, barY, lx + 0.5F, barY + 4, 1, PROGRESS_TICKS);
                        }

                    });
                }
            }

        }

        // Tier Badge
        if (!tierMainColor.equals(Color.WHITE)) {
            boolean claim = this.objective.canClaimReward();
            // This hover box is 3 units shorter than the 36.5-high claim fill, so the badge only
            // highlights while the mouse is in the upper part of the row.
            boolean claimHover = state.mouseX() > x + 7.5F && state.mouseY() > y && state.mouseX() < x + 199.5F && state.mouseY() < y + 33.5F;
            // The badge is filled white when hovered during claim, with the text switched to the
            // main color for contrast; otherwise it uses the accent or main color.
            Drawing.nineslice(
                    state.graphics(),
                    SOLID_MODIFIED,
                    x + width - tierNameWidth - 12,
                    y + height - (claim ? 7 : 6),
                    0,
                    tierNameWidth + 5F,
                    7,
                    claim ?
                            claimHover ?
                                    WHITE :
                                    tierAccentColor
                            :
                            tierMainColor);
            ScreenHelper.drawScaledCenteredString(
                    state.graphics(),
                    tierName,
                    x + width - (tierNameWidth * 0.5F) - 9,
                    y + height - (claim ? 6.75F : 5.75F),
                    claim && claimHover ? tierMainColor.getRGB() : WHITE.getRGB(),
                    tierNameSize,
                    false);
        }

        // The overlay is drawn only while any opacity remains, so it fades out after shift is
        // released.
        if (abandonAlpha > 0) {
            float abandonX = x + 8.75F;
            float abandonY = y + 1.25F;
            float abandonW = width - 17.5F;
            float abandonH = height - 2.5F;
            boolean hovered = state.mouseX() > abandonX && state.mouseY() > abandonY && state.mouseX() < abandonX + abandonW && state.mouseY() < abandonY + abandonH;
            // Alpha is extrapolated between ticks by up to 75 units in the fade direction, e.g.
            // 150 with partialTicks 0.5 while showing gives 187, kept within 0 to 255.
            int abandonAlphaCalc = Mth.m_14045_(abandonAlpha + (abandonAlpha > 0 ? ((int) (75 * state.partialTicks())) * (this.showAbandon ? 1 : -1) : 0), 0, 255);
            Color abandonColor1 = new Color(168, 0, 0, abandonAlphaCalc);
            Color abandonColor2 = new Color(255, 95, 95, abandonAlphaCalc);

            // Background
            Drawing.nineslice(
                    state.graphics(),
                    SOLID,
                    abandonX,
                    abandonY,
                    5,
                    abandonW,
                    abandonH,
                    hovered || this.abandonPercent > 0 ? abandonColor1 : abandonColor2);

            // Border
            if (hovered || this.abandonPercent > 0) {
                Drawing.nineslice(
                        state.graphics(),
                        BORDERED,
                        abandonX,
                        abandonY,
                        5,
                        abandonW,
                        abandonH,
                        abandonColor2);
            }
            // Moving the mouse off the overlay cancels the hold, which tick then unwinds at 0.15
            // per tick.
            if (!hovered) {
                this.abandoning = false;
            }

            // Filler Text
            float abandonPercentCalc = Mth.m_14036_(this.abandonPercent + (this.abandonPercent > 0 ? (this.showAbandon ? 0.05F : -0.15F) * state.partialTicks() : 0), 0, 1);
            // The red fill and the light label are clipped to the filled fraction and lifted by 10
            // on z so they sit above the overlay background.
            ScissorStack.push(abandonX + 2, abandonY + 2, (abandonW - 2) * abandonPercentCalc, abandonH - 2);
            state.pose().m_85836_();
            state.pose().m_252880_(0, 0, 10);
            Drawing.drawQuads(state.graphics(), (context) -> {
                context.quad(abandonX + 2, abandonY + 2, abandonX + abandonW - 2, abandonY + abandonH - 2, 6, abandonColor1);
            });
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + state.size().xI() / 2F, state.position().yF() + 14.5F, abandonColor2.getRGB(), 16);
            // The pose pop must pair with the push above and comes before the scissor pop,
            // unwinding in reverse order.
            state.pose().m_85849_();
            ScissorStack.pop();

            // Text
            ScissorStack.push(abandonX + 0.5 + abandonW * abandonPercentCalc, abandonY + 2, (abandonW - 4) * (1 - abandonPercentCalc), abandonH - 4);
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + state.size().xI() / 2F, state.position().yF() + 14.5F, abandonColor1.getRGB(), 16);
            ScissorStack.pop();

        }

    }

    private void drawObjectiveSprite(WidgetRenderState<Assignment> state) {
        // The sprite is placed at y+9.75 when it has no description and at y+5.75 when text must
        // fit beneath it.
        String spriteDesc = this.objective.objective().sprite().description().getString();
        this.objective.objective().sprite().renderResources(
                state.graphics(),
                state.position().xF() + 174.25F,
                state.position().yF() + 7.75F - (spriteDesc.isBlank() ? -2 : 2),
                16,
                16,
                1F);

        if (!spriteDesc.isBlank()) {
            String[] lines = I18n.m_118938_(spriteDesc).split("\n");
            // Multi-line descriptions are centered vertically: three lines start at -6, then 0 and
            // +6, around y+22.25.
            float dy = (lines.length - 1) * -3F;

            for (String line : lines) {
                ScreenHelper.drawCenteredString(state.graphics(), line, state.position().xF() + 182.75F, state.position().yF() + dy + 22.25F, TEXT_MAIN.getRGB());
                dy += 6;
            }
        }
    }

    public Color color(WidgetRenderState<Assignment> state) {
        // An explicitly set color overrides the color carried in the render state.
        return this.color == null ? state.color() : this.color;
    }

    @Override
    public Action onMouseReleased(Action action, double mouseX, double mouseY, int button) {
        // A release that ends an abandon hold is consumed so it cannot also trigger a claim.
        if (this.abandoning) {
            this.abandoning = false;
            return action.withTerminate();
        }

        boolean prevClicked = this.clicked;
        this.clicked = false;
        // The claim area spans x+12 to x+195 and y+2.5 to y+28, inside the highlighted claim fill.
        return prevClicked && this.tryClaimRewards(mouseX, mouseY) ? action.withTerminate() : action;
    }

    private boolean tryClaimRewards(double mouseX, double mouseY) {
        ScreenVector pos = this.position();
        if (this.objective != null && this.objective.canClaimReward()
                && mouseX > pos.m_7096_() + 12 && mouseY > pos.m_7098_() + 2.5
                && mouseX < pos.m_7096_() + 195 && mouseY < pos.m_7098_() + 28) {
            this.objective.claimReward();
            return true;
        }

        return false;
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {

        ScreenVector pos = this.position();
        // This hit box matches the overlay rectangle drawn in render (inset 8.75 horizontally and
        // 1.25 vertically).
        if (this.showAbandon
                && mouseX > pos.m_7096_() + 8.75 && mouseY > pos.m_7098_() + 1.25
                && mouseX < pos.m_7096_() + 8.75 + this.size().m_7096_() - 17.5 && mouseY < pos.m_7098_() + 1.25 + this.size().m_7098_() - 2.5) {
            this.abandoning = true;
            return action.withTerminate();
        }

        this.clicked = true;
        return action;
    }

    @Override
    public void tick() {
        super.tick();

        // Abandoning
        if (abandoning && this.abandonPercent < 1.0F) {
            this.abandonPercent = Math.min(1F, this.abandonPercent + 0.05F);

            if (this.abandonPercent >= 1F) {
                // The sound plays only when abandon() reports success, but the hold ends either
                // way so it is not retried every tick.
                if (this.assignment.abandon()) {
                    this.play(SoundEvents.f_11983_, 0.0001F, 1.5F);
                }

                abandoning = false;
            }
        } else if (!abandoning && this.abandonPercent > 0) {
            this.abandonPercent = Math.max(0F, this.abandonPercent - 0.15F);
        }

        // Step Alpha
        if (showAbandon && this.abandonAlpha < 255) {
            this.abandonAlpha = Math.min(255, this.abandonAlpha + 75);
        } else if (!showAbandon && abandonAlpha > 0) {
            this.abandonAlpha = Math.max(0, this.abandonAlpha - 75);
        }

    }

    @Override
    public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
        // Shift opens the overlay only for abandonable entries whose objective exists and is not
        // claimable.
        if (this.assignment.type().abandonable() && this.objective != null && !this.objective.canClaimReward()) {
            if (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
                showAbandon = true;
            }
        }

        return action;
    }

    @Override
    public Action onKeyReleased(Action action, int keyCode, int scanCode, int modifiers) {
        // Releasing shift both hides the overlay and cancels any hold, whatever the entry's state.
        if (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            showAbandon = false;
            abandoning = false;
        }
        return action;
    }

    @Override
    public void copyState(ResearchLike like) {
        // State is copied only from another Assignment showing the same research uuid, so a
        // rebuilt list keeps hover, fade and hold progress.
        if (like instanceof Assignment assignment && this.assignment.uuid().equals(assignment.assignment.uuid())) {
            this.showAbandon = assignment.showAbandon;
            this.abandoning = assignment.abandoning;
            this.abandonAlpha = assignment.abandonAlpha;
            this.abandonPercent = assignment.abandonPercent;
            this.clicked = assignment.clicked;
        }
    }

    @Override
    public String colorTable() {
        // Every instance reports the same constant table key.
        return "forms";
    }

}
