/*
 * Renders one research entry as a collapsible, draggable card and routes mouse and keyboard input
 * for it. setup() caches the current stage's rewards, the horizontal reward scroll range and the
 * extra body height yBuffer from the ClientResearch snapshot, then sizes the widget. render, the
 * hit tests and scrolling all read those cached values, so setup must run after any change to the
 * snapshot or to collapsed. Holding shift on a collapsed, abandonable entry shows an abandon bar
 * whose fade and fill advance in tick() and are interpolated in render(). Header clicks toggle
 * favourite, toggle collapse or start abandoning, and body presses claim objective or stage
 * rewards on release.
 */
package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.research.DescribableResource;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearchObjective;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.apache.commons.compress.utils.Lists;

/**
 * Layout numbers repeat across render and the hit tests: objective rows start 22 below the top and
 * are 33 tall, and the rewards strip begins 12.5 below the last row.
 */
public class Research extends StatefulWidget<Research> implements ResearchLike {

    /**
     * Nine-slice sprites by use: BACKGROUND for the card, BORDERED for outlined buttons, SOLID for
     * filled panels and bars, HOLLOW for the collapse toggle box.
     */
    private static final NineSlice BACKGROUND = NineSlice.vanilla(15, 0, 3);
    private static final NineSlice BORDERED = NineSlice.vanilla(15, 27, 3);
    private static final NineSlice SOLID = NineSlice.vanilla(15, 63, 3);
    private static final NineSlice HOLLOW = NineSlice.vanilla(15, 72, 3);

    private static final Color BACKING_OUTER = new Color(198, 198, 198);
    private static final Color BACKING_INNER = new Color(232, 232, 232);
    private static final Color BACKING_ACCENT = new Color(224, 222, 255);
    /**
     * The transparent colours are the far ends of the fade gradients drawn over the edges of a
     * scrollable reward strip.
     */
    private static final Color BACKING_ACCENT_TRANSPARENT = new Color(224, 222, 255, 0);

    private static final Color STAR_UNPRESSED = new Color(175, 175, 175);
    private static final Color RIBBON_DARK = new Color(244, 121, 144);
    private static final Color RIBBON_LIGHT = new Color(255, 127, 153);
    private static final Color RIBBON_SHADOW = new Color(215, 105, 125);

    private static final Color REWARD_MAIN = new Color(255, 157, 0);
    private static final Color REWARD_ACCENT = new Color(255, 212, 163);
    private static final Color REWARD_BACKING = new Color(255, 212, 82);
    private static final Color REWARD_BACKING_TRANSPARENT = new Color(255, 212, 82, 0);

    private static final Color REWARD_CLAIMED = new Color(200, 181, 255);
    private static final Color REWARD_CLAIMED_CHECKMARK = new Color(179, 156, 240);

    private static final Color TEXT_MAIN = new Color(20, 100, 150);
    private static final Color TEXT_TITLE = new Color(4, 66, 105);
    private static final Color TEXT_CLAIMED = new Color(145, 107, 255);

    private static final Color PROGRESS = new Color(135, 124, 254);
    private static final Color PROGRESS_BACKING = new Color(210, 216, 231);
    private static final Color PROGRESS_TICKS = new Color(169, 186, 208);

    private static final Color WHITE = new Color(0xFFFFFF);

    /**
     * Snapshot being shown; it is replaced only through research(), through update() with a
     * matching uuid, or is read in copyState, and every method reads it without a null check, so
     * it must be set before render or input.
     */
    private ClientResearch research;

    /**
     * Refilled by setup(); only its size is used here, to derive rewardScrollMax, while render
     * iterates the stage's own list.
     */
    private final List<DescribableResource> rewards = Lists.newArrayList();

    /**
     * Scroll offset in pixels, kept within 0 and rewardScrollMax by scrollRewards and applied as a
     * negative x translation of the reward strip.
     */
    private float rewardScroll = 0f;
    private float rewardScrollMax = 0f;

    /**
     * Extra body height: -155 while collapsed (178 - 155 = 23, the header-only height), otherwise
     * 14 for a reward scrollbar plus 36 for a stage claim button.
     */
    private float yBuffer = 0f;

    private boolean canClaimReward = false;

    /**
     * Starts true, so new cards show only the header.
     */
    private boolean collapsed = true;

    private Color color;

    /**
     * showAbandon follows the shift keys; abandoning is true while a press on the bar is held;
     * abandonAlpha (0 to 255, steps of 75) and abandonPercent (0 to 1) are advanced in tick() and
     * drive the fade and the hold-to-confirm fill.
     */
    private boolean showAbandon = false;
    private boolean abandoning = false;
    private int abandonAlpha = 0;
    private float abandonPercent = 0f;
    /**
     * Set when a press lands in the expanded body; release tries to claim only when it is set, and
     * scrollRewards uses it to pick 1:1 drag speed over the faster wheel speed.
     */
    private boolean clicked = false;

    protected Research() {
    }

    /**
     * research() already sizes the widget, but the final size call overrides it; a new widget is
     * collapsed, so yBuffer is -155 and the height is 178 - 155 = 23.
     */
    public static Research create(ClientResearch research) {
        Research widget = new Research().research(research).draggable(true);
        widget.size(207, 178 + widget.yBuffer);
        return widget;
    }

    public Research research(ClientResearch research) {
        this.research = research;
        setup();
        return this;
    }

    public Research color(Color color) {
        this.color = color;
        return this;
    }

    @Override
    public boolean update(ClientResearch research) {
        // Only a snapshot with the same uuid is accepted. `setup()` then recomputes the cached
        // rewards, scroll range and size from the new snapshot.
        if (this.research.uuid().equals(research.uuid())) {
            this.research = research;
            setup();
            return true;
        }
        return false;
    }

    /**
     * Must run after the snapshot or collapsed changes, because render, mouseInRewards and
     * tryClaimRewards read the values cached here.
     */
    private void setup() {
        this.rewards.clear();
        this.rewards.addAll(this.research.currentStageClient().stage().resultSprites());
        // Three rewards fit without scrolling and each extra one adds 35 pixels of range: 5
        // rewards give (5 - 3) * 35 = 70, while 2 rewards give max(0, -35) = 0.
        this.rewardScrollMax = Math.max(0, (this.rewards.size() - 3) * 35);
        this.canClaimReward = this.research.currentStageClient().canClaimReward();
        if (this.collapsed) {
            this.yBuffer = -155;
        } else {
            // Example: scrollable rewards and a claimable stage give 14 + 36 = 50, and with two
            // objectives the height below becomes 50 + 88 + 2 * 33 = 204.
            this.yBuffer = (this.rewardScrollMax > 0 ? 14 : 0) + (this.canClaimReward ? 36 : 0);
        }
        size(207, this.collapsed ? 23f : this.yBuffer + 88 + this.research.currentStageClient().currentObjectivesClient().size() * 33f);
    }

    @Override
    public void render(WidgetRenderState<Research> state) {
        // The header is drawn in every state; body drawing below stops early when collapsed.
        Drawing.nineslice(state, BACKGROUND, state.color());
        Drawing.nineslice(state.graphics(), HOLLOW, state.position().xF() + state.size().xF() - 18.5F, state.position().yF() + 5.125F, 1, 12.5F, 12.5F, Color.WHITE);
        ScreenHelper.drawInNonUnicode(() -> ScreenHelper.drawScaledCenteredString(state.graphics(), this.collapsed ? "\u25BC" : "\u25B2", state.position().xF() + state.size().xF() - 11.75F, state.position().yF() + 8.375F, 0xFFFFFF, 16f));
        // A 12 by 12 box around the star centre at (11.5, 11.5), the same box onMouseClicked uses
        // to toggle favourite.
        boolean starHovered = state.mouseX() > state.position().xF() + 11.5f - 6 &&
                state.mouseY() > state.position().yF() + 11.5f - 6 &&
                state.mouseX() < state.position().xF() + 11.5f + 6 &&
                state.mouseY() < state.position().yF() + 11.5f + 6;
        Drawing.drawTriangles(state.graphics(), context -> context.star(
                state.position().xF() + 11.5f,
                state.position().yF() + 11.5f,
                1f,
                2.7f,
                6,
                5,
                (i, p) -> {
                    // On hover the p > 0 parts turn grey for a favourite and the p == 0 part turns
                    // white for a non-favourite, so the star shows what a click would change it
                    // to.
                    if (this.research.isFavorite()) {
                        return starHovered && p > 0 ? STAR_UNPRESSED.getRGB() : Color.WHITE.getRGB();
                    } else {
                        return starHovered && p == 0 ? Color.WHITE.getRGB() : STAR_UNPRESSED.getRGB();
                    }
                })
        );
        // The stage is shown one-based out of the stage count.
        String title = I18n.m_118938_("gui.research.research.title", this.research.type().name().getString(), this.research.currentStageIndex() + 1, this.research.stages());
        int titleWidth = this.minecraft().f_91062_.m_92895_(title);
        // Titles wider than 163 pixels are scaled down: a 200-pixel title gives 163 / 200 = 0.815,
        // a text scale of 16 * 0.815 and a downward nudge of 0.815 * 0.75.
        float titleWidthFactor = Math.min(1f, 163f / titleWidth);
        ScreenHelper.drawScaledCenteredString(state.graphics(), title, state.position().xF() + (state.size().xI() / 2f), state.position().yF() + 8 + (titleWidthFactor == 1f ? 0 : titleWidthFactor * .75f), TEXT_TITLE.getRGB(), 16 * titleWidthFactor, false);

        // Drawn while alpha is above zero, so after shift is released the bar fades out over a few
        // ticks instead of vanishing.
        if (this.abandonAlpha > 0) {
            float abandonX = state.position().xF() + 4.5f;
            float abandonY = state.position().yF() + 4.5f;
            float abandonW = state.size().xF() - 9f;
            float abandonH = 14;
            boolean hovered = state.mouseX() > abandonX &&
                    state.mouseY() > abandonY &&
                    state.mouseX() < abandonX + abandonW &&
                    state.mouseY() < abandonY + abandonH;
            // tick() moves abandonAlpha by 75 per tick; the partial tick adds the fraction in the
            // current direction, with 0 and 255 as bounds, so the fade runs smoothly between
            // ticks.
            int abandonAlphaCalc = Mth.m_14045_(
                    this.abandonAlpha +
                            (this.abandonAlpha > 0 ?
                                    (((int) (75 * state.partialTicks())) * (this.showAbandon ? 1 : -1)) :
                                    0
                            ), 0, 255);
            Color abandonColor1 = new Color(168, 0, 0, abandonAlphaCalc);
            Color abandonColor2 = new Color(255, 95, 95, abandonAlphaCalc);

            // A hovered or partly filled bar uses the dark fill with a light outline; otherwise it
            // is drawn in the light colour.
            Drawing.nineslice(state.graphics(), SOLID, abandonX, abandonY, 5, abandonW, abandonH, (hovered || this.abandonPercent > 0f) ? abandonColor1 : abandonColor2);
            if (hovered || this.abandonPercent > 0f) {
                Drawing.nineslice(state.graphics(), BORDERED, abandonX, abandonY, 5, abandonW, abandonH, abandonColor2);
            }
            // Moving the pointer off the bar cancels a hold, so the confirmation needs the pointer
            // kept on the bar for the whole fill.
            if (!hovered) {
                this.abandoning = false;
            }

            // Same rates as tick(): the fill grows 0.02 per tick while showAbandon is set and
            // shrinks 0.15 otherwise, interpolated by partialTicks and bounded to 0 and 1; filling
            // takes 50 ticks, emptying 7.
            float abandonPercentCalc = Mth.m_14036_(
                    this.abandonPercent +
                            (this.abandonPercent > 0f ?
                                    ((this.showAbandon ? 0.02f : -0.15f) * state.partialTicks()) :
                                    0
                            ), 0f, 1f);
            // Two clipped passes split the bar at the fill point: the filled left part shows a
            // dark quad under light text, and the rest, clipped from abandonW * percent onward,
            // shows dark text over the light bar; at 0.5 the split is halfway.
            ScissorStack.push(abandonX + 2, abandonY + 2, (abandonW - 2) * abandonPercentCalc, abandonH - 2);
            Drawing.drawQuads(state.graphics(), context -> context.quad(
                    abandonX + 2,
                    abandonY + 2,
                    abandonX + abandonW - 2,
                    abandonY + abandonH - 2,
                    6,
                    abandonColor1,
                    true
            ));
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + (state.size().xI() / 2f), state.position().yF() + 8, abandonColor2.getRGB(), 16);
            ScissorStack.pop();

            ScissorStack.push(abandonX + 0.5 + abandonW * abandonPercentCalc, abandonY + 2, (abandonW - 4) * (1 - abandonPercentCalc), abandonH - 4);
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + (state.size().xI() / 2f), state.position().yF() + 8, abandonColor1.getRGB(), 16);
            ScissorStack.pop();
        }

        // Collapsed cards end here, matching the 23-unit height from setup().
        if (this.collapsed) {
            return;
        }

        // Panel height is 60 plus 33 per objective plus yBuffer, so it also covers the reward
        // scrollbar and stage claim button when present.
        Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 7.5f, state.position().yF() + 20.5f, 0, 192, 60 + this.research.currentStageClient().currentObjectivesClient().size() * 33 + this.yBuffer, BACKING_INNER);

        float y = 22f;
        // Rows start at 22 and advance 33 each; tryClaimRewards and mouseInRewards assume the same
        // spacing.
        for (ClientResearchObjective objective : this.research.currentStageClient().currentObjectivesClient()) {
            // A final copy of y is needed for the lambdas, since y changes every iteration.
            final float fy = y;
            // Three row styles: a reward ready to claim, a reward already claimed, or progress
            // still under way.
            if (objective.canClaimReward()) {
                Drawing.drawQuads(state.graphics(), context -> context.quadWithHoverColor(
                        state,
                        state.position().xF() + 12f,
                        state.position().yF() + fy + 2.5f,
                        state.position().xF() + 195f,
                        state.position().yF() + fy + 28f,
                        0,
                        REWARD_ACCENT,
                        WHITE,
                        true
                ));
                Drawing.nineslice(state.graphics(), BORDERED, state.position().xF() + 11f, state.position().yF() + y + 1.5f, 0, 185, 27.5f, REWARD_MAIN);
                drawObjectiveSprite(state, y, objective);
                ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.claim"), state.position().xF() + state.size().xF() / 2, state.position().yF() + fy + 11.75f, WHITE.getRGB());
            } else if (objective.hasClaimedReward()) {
                Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 12f, state.position().yF() + y + 2.5f, 0, 183, 25.5f, REWARD_CLAIMED);
                ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.complete"), state.position().xF() + state.size().xF() / 2, state.position().yF() + fy + 10.75f, TEXT_CLAIMED.getRGB());
                // The checkmark is two rounded bars, 5 by 8 and 5 by 12.5, set with 45 and -45
                // degree quaternions near x + 176 in the row, drawn between the pose calls so the
                // row's transform is restored afterwards.
                state.pose().m_85836_();
                state.pose().m_252880_(state.position().xF() + 176f, state.position().yF() + y + 13.75f, 0);
                state.pose().m_252781_(QuaternionHelper.fromEuler(45f, 0, 0, 1));
                Drawing.smoothrect(state.graphics(), 0, 0, 5f, 8, 2, 1, 20, REWARD_CLAIMED_CHECKMARK);
                state.pose().m_252781_(QuaternionHelper.fromEuler(-45f, 0, 0, 1));
                state.pose().m_85837_(3.25f, 5.25f, 0);
                state.pose().m_252781_(QuaternionHelper.fromEuler(-45f, 0, 0, 1));
                Drawing.smoothrect(state.graphics(), 0, 0, 5f, 12.5f, 2, 1, 20, REWARD_CLAIMED_CHECKMARK);
                state.pose().m_85849_();
            } else {
                drawObjectiveSprite(state, y, objective);
                int progress = objective.getProgress();
                int required = objective.objective().requiredAmount();
                // Objectives needing one unit have no bar, so their text stays put; others move
                // text up 3 to make room for the bar.
                int dy = required <= 1 ? 0 : -3;
                ArrayList<FormattedText> lines = Lists.newArrayList();
                // Names are wrapped at 148 pixels and at most two lines are drawn; with three or
                // more the second ends in an ellipsis. One line sits 15 below the row top, two
                // lines at 8 and 16.
                lines.addAll(this.minecraft().f_91062_.m_92865_().m_92432_(objective.objective().name().getString(), 148, Style.f_131099_));
                boolean appendEllipsis = lines.size() >= 3;
                for (int i = 0; i < 2 && i < lines.size(); i++) {
                    ScreenHelper.drawString(state.graphics(), lines.get(i).getString() + (i == 1 && appendEllipsis ? "..." : ""), state.position().xF() + 14, state.position().yF() + y - 0.5f + (lines.size() == 1 ? 15 : (8 * (i + 1))) + dy, TEXT_MAIN.getRGB(), false, false);
                }

                if (required > 1) {
                    float barX = state.position().xF() + 13.5f;
                    float barY = state.position().yF() + y + 21;
                    float width = 151.5f;
                    // Example: progress 3 of 4 gives 0.75, so the clip keeps 151.5 * 0.75 + 1 ≈
                    // 114.6 pixels of the coloured bar and the count is drawn at that point.
                    float percentage = (float) progress / required;
                    Drawing.smoothrect(state.graphics(), barX, barY, 0, width, 4, 2, 20, PROGRESS_BACKING);
                    // With no progress the clip would be only 1 wide, so the coloured bar is
                    // skipped.
                    if (progress > 0) {
                        ScissorStack.push(barX, barY - 3, width * percentage + 1, 9);
                        Drawing.smoothrect(state.graphics(), barX, barY, 0, width, 4, 2, 20, PROGRESS);
                        ScissorStack.pop();
                    }
                    ScreenHelper.drawScaledCenteredString(state.graphics(), String.valueOf(progress), barX + width * percentage + .5f, barY + 4.25f, TEXT_MAIN.getRGB(), 10);

                    // Marks only for small targets: required - 1 marks at each 1/required step, so
                    // 4 gives marks at 25, 50 and 75 percent, about 37.9 pixels apart.
                    if (required <= 10) {
                        Drawing.drawQuads(state.graphics(), context -> {
                            float tick = 1f / required;
                            for (int i = 1; i < required; i++) {
                                float lx = barX + width * (tick * i);
                                context.quad(lx - 0.5f, barY, lx + 0.5f, barY + 4, 1, PROGRESS_TICKS, true);
                            }
                        });
                    }
                }
            }
            // Separator under each row at its 33-unit boundary.
            ScreenHelper.drawTaperedLine(state.graphics(), state.position().m_7096_() + 11, state.position().m_7098_() + y + 33, 164, .5, 10, BACKING_OUTER);
            y += 33;
        }

        // y now sits just below the last row; fy is its final copy for the lambdas.
        final float fy = y;

        // The backing takes the reward colour when the stage can be claimed; its height 41 +
        // yBuffer also reaches over the scrollbar and claim button.
        Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 21.5f, state.position().yF() + y + 12.5f, 0, 164, 41 + this.yBuffer, this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT);
        ScissorStack.push(state.position().xF() + 22f, state.position().yF() + y + 12.5f, 163, 41 + this.yBuffer);

        state.pose().m_85836_();
        // The negative translation slides the strip left by rewardScroll pixels, and the scissor
        // above hides whatever moves past its edges.
        state.pose().m_252880_(-this.rewardScroll, 0f, 0f);

        // Start x centres up to three rewards: one gives 0, two give -30.5, three or more give
        // -61, with 60 between items, so three sit at -61, -1 and 59 around the 96.5 base added in
        // drawRewardSprite.
        float x = Math.min(2, this.research.currentStageClient().stage().resultSprites().size() - 1) * -30.5f;
        for (DescribableResource reward : this.research.currentStageClient().stage().resultSprites()) {
            drawRewardSprite(state, x, y, reward);
            x += 60;
        }

        state.pose().m_85849_();

        // When scrollable, two gradient quads fade each end of the strip into the backing, taking
        // the transparent colour at vertex cases 1 and 2 for one and 2 and 3 for the other.
        if (this.rewardScrollMax > 0f) {
            Drawing.drawQuads(state.graphics(), context -> {
                context.quad(
                        state.position().xF() + 142.5f,
                        state.position().yF() + fy + 12.5f + 3,
                        state.position().xF() + 132f,
                        state.position().yF() + fy + 12.5f + 41 + 3,
                        3,
                        p -> (switch (p) {
                            case 1, 2 -> this.canClaimReward ? REWARD_BACKING_TRANSPARENT : BACKING_ACCENT_TRANSPARENT;
                            default -> this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT;
                        }).getRGB()
                );
                context.quad(
                        state.position().xF() + 21.5f,
                        state.position().yF() + fy + 12.5f + 3,
                        state.position().xF() + 32f,
                        state.position().yF() + fy + 12.5f + 41 + 3,
                        3,
                        p -> (switch (p) {
                            case 2, 3 -> this.canClaimReward ? REWARD_BACKING_TRANSPARENT : BACKING_ACCENT_TRANSPARENT;
                            default -> this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT;
                        }).getRGB(),
                        true
                );
            });
        }

        ScissorStack.pop();

        if (this.rewardScrollMax > 0f) {
            // The scrollbar sits 58.5 below y and its 15-wide thumb travels 96 pixels: with
            // rewardScrollMax 70 and rewardScroll 35 it starts 26.5 + 48 = 74.5 from the left.
            Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 24.5f, state.position().yF() + y + 50 + 44.5f - 36f, 0, 115, 6, this.canClaimReward ? REWARD_MAIN : REWARD_CLAIMED);
            Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 26.5f + (this.rewardScroll / this.rewardScrollMax) * 96f, state.position().yF() + y + 50 + 45.5f - 36, 0, 15, 4, this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT);
        }

        // The stage claim button sits at y + yBuffer + 22, below the scrollbar when one is shown:
        // with yBuffer 50 it spans y + 72 to y + 96, inside the backing ending at y + 103.5.
        if (this.canClaimReward) {
            Drawing.drawQuads(state.graphics(), context -> context.quadWithHoverColor(
                    state,
                    state.position().xF() + 30f,
                    state.position().yF() + fy + this.yBuffer + 22f,
                    state.position().xF() + 177f,
                    state.position().yF() + fy + this.yBuffer + 46f,
                    0,
                    REWARD_ACCENT,
                    WHITE,
                    true
            ));
            Drawing.nineslice(state.graphics(), BORDERED, state.position().xF() + 29f, state.position().yF() + y + this.yBuffer + 21, 0, 149, 26f, REWARD_MAIN);
            ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.claim"), state.position().xF() + state.size().xF() / 2, state.position().yF() + fy + this.yBuffer + 29.5f, WHITE.getRGB());
        }
        // Drawn last so the ribbon overlaps the top edge of the rewards area.
        drawRibbon(state.graphics(), y, state);
    }

    private void drawObjectiveSprite(WidgetRenderState<Research> state, float y, ClientResearchObjective objective) {
        String spriteDesc = objective.objective().sprite().description().getString();
        // The sprite drops 2 without a description and rises 2 with one. Caption lines are 6 apart
        // starting at -(n - 1) * 3, so three lines sit at -6, 0 and 6 around the caption centre.
        objective.objective().sprite().renderResources(state.graphics(), state.position().xF() + 174.25f, state.position().yF() + y + 7.75f - (spriteDesc.isBlank() ? -2 : 2), 16, 16, 1);
        if (!spriteDesc.isBlank()) {
            String[] lines = I18n.m_118938_(spriteDesc).split("\n");
            float dy = (lines.length - 1) * -3f;
            for (String line : lines) {
                ScreenHelper.drawCenteredString(state.graphics(), line, state.position().xF() + 182.75f, state.position().yF() + y + dy + 22.75f, TEXT_MAIN.getRGB());
                dy += 6;
            }
        }
    }

    private void drawRewardSprite(WidgetRenderState<Research> state, float x, float y, DescribableResource reward) {
        String spriteDesc = reward.description().getString();
        // x is the strip offset from render and 154.25 - 57.75 = 96.5 is the base column; without
        // a description the sprite drops 6, with one it rises 3 to make room for the caption.
        reward.renderResources(state.graphics(), state.position().xF() + x + 154.25f - 57.75f, state.position().yF() + y + 29.75f - (spriteDesc.isBlank() ? -6 : 3), 16, 16, 1);
        if (!spriteDesc.isBlank()) {
            String[] lines = I18n.m_118938_(spriteDesc).split("\n");
            float dy = (lines.length - 1) * -3f;
            for (String line : lines) {
                ScreenHelper.drawCenteredString(state.graphics(), line, state.position().xF() + x + 162.75f - 57.75f, state.position().yF() + y + dy + 27.25f + 19f, TEXT_MAIN.getRGB());
                dy += 6;
            }
        }
    }

    private void drawRibbon(GuiGraphics graphics, float dy, WidgetRenderState<Research> state) {
        // The ribbon starts 50 left of the card centre, and its caption is centred 7 below its
        // top.
        float x = state.position().xF() + state.size().xF() / 2f - 50f;
        float y = state.position().yF() + dy;
        Drawing.ribbon(graphics, x, y, RIBBON_DARK, RIBBON_LIGHT, RIBBON_SHADOW);
        ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.rewards"), state.position().xF() + state.size().xF() / 2, y + 7, WHITE.getRGB());
    }

    public Color color(WidgetRenderState<Research> state) {
        // An explicit colour overrides the state's colour; null falls back to it.
        return this.color == null ? state.color() : this.color;
    }

    @Override
    public Action onMouseReleased(Action action, double mouseX, double mouseY, int button) {
        // Any release ends a reward drag.
        if (dragged()) {
            dragged(false);
        }

        // A release during an abandon hold cancels it and consumes the event, so no claim is
        // tried.
        if (this.abandoning) {
            this.abandoning = false;
            return action.withTerminate();
        }

        // clicked is cleared first, so one press can claim at most once, and only presses that
        // began in the body are checked.
        boolean prevClicked = this.clicked;
        this.clicked = false;

        return prevClicked && tryClaimRewards(mouseX, mouseY) ? action.withTerminate() : action;
    }

    @Override
    public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Dragging scrolls rewards at 1:1 while clicked is set; collapsed cards ignore it.
        if (this.collapsed) {
            return action;
        }
        scrollRewards(deltaX);
        return action;
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
        ScreenVector pos = position();
        // Header strip: inset 2 from the sides and top, down to 20.5.
        if (mouseX > pos.m_7096_() + 2 &&
                mouseY > pos.m_7098_() + 2 &&
                mouseX < pos.m_7096_() + size().m_7096_() - 2 &&
                mouseY < pos.m_7098_() + 20.5) {
            // While the abandon bar is shown, header clicks only start the hold and never toggle
            // favourite or collapse.
            if (this.showAbandon) {
                this.abandoning = true;
                return action;
            }
            if (mouseX > pos.m_7096_() + 11.5 - 6 &&
                    mouseY > pos.m_7098_() + 11.5 - 6 &&
                    mouseX < pos.m_7096_() + 11.5 + 6 &&
                    mouseY < pos.m_7098_() + 11.5 + 6) {
                this.research.toggleFavorite();
                return action;
            }
            // setup() must run to recompute yBuffer and size before ResearchTab.resize is handed
            // the owner.
            this.collapsed = !this.collapsed;
            setup();
            ResearchTab.resize(this.owner());
            return action;
        }
        if (collapsed) {
            return action;
        }
        // Drag scrolling is turned on only when rewards overflow and the press is inside the
        // strip.
        if (this.rewardScrollMax > 0f) {
            dragged(mouseInRewards(mouseX, mouseY));
        }
        this.clicked = true;
        return action;
    }

    @Override
    public void tick() {
        super.tick();
        // Holding adds 0.02 per tick, so 50 ticks reach 1; abandon() is then called once and the
        // sound plays only if it returns true. Without a hold the fill drains 0.15 per tick,
        // emptying in 7 ticks.
        if (this.abandoning && this.abandonPercent < 1f) {
            this.abandonPercent = Math.min(1, abandonPercent + 0.02f);
            if (this.abandonPercent >= 1f) {
                if (this.research.abandon()) {
                    this.play(SoundEvents.f_11983_, 0.0001f, 1.5f);
                }
                this.abandoning = false;
            }
        } else if (!this.abandoning && this.abandonPercent > 0f) {
            this.abandonPercent = Math.max(0, abandonPercent - 0.15f);
        }

        // Alpha steps by 75: showing goes 0, 75, 150, 225, 255 over four ticks, and hiding mirrors
        // it.
        if (this.showAbandon && this.abandonAlpha < 255) {
            this.abandonAlpha = Math.min(255, this.abandonAlpha + 75);
        } else if (!this.showAbandon && this.abandonAlpha > 0) {
            this.abandonAlpha = Math.max(0, this.abandonAlpha - 75);
        }
    }

    @Override
    public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
        // 340 and 344 are the left and right shift keys
        if (this.research.type().abandonable() && this.collapsed && (keyCode == 340 || keyCode == 344)) {
            this.showAbandon = true;
        }
        return action;
    }

    @Override
    public Action onKeyReleased(Action action, int keyCode, int scanCode, int modifiers) {
        // Releasing either shift key hides the bar and cancels a hold in progress.
        if (keyCode == 340 || keyCode == 344) {
            this.showAbandon = false;
            this.abandoning = false;
        }
        return action;
    }

    /**
     * Row boxes follow the 33-unit rows but span x 12 to 152; the first claimable row under the
     * pointer wins and later rows are not checked.
     */
    private boolean tryClaimRewards(double mouseX, double mouseY) {
        ScreenVector pos = position();
        float y = 22f;
        for (ClientResearchObjective objective : this.research.currentStageClient().currentObjectivesClient()) {
            if (objective.canClaimReward() &&
                    mouseX > pos.m_7096_() + 12 &&
                    mouseY > pos.m_7098_() + y + 2.5f &&
                    mouseX < pos.m_7096_() + 152 &&
                    mouseY < pos.m_7098_() + y + 28) {
                objective.claimReward();
                return true;
            }
            y += 33;
        }
        // Checked after the loop, so y is the same below-the-rows value render uses for the stage
        // claim button.
        if (this.canClaimReward &&
                mouseX > pos.m_7096_() + 30 &&
                mouseY > pos.m_7098_() + y + this.yBuffer + 22f &&
                mouseX < pos.m_7096_() + 134 &&
                mouseY < pos.m_7098_() + y + this.yBuffer + 46f) {
            this.research.currentStageClient().claimReward();
            return true;
        }
        return false;
    }

    @Override
    public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
        if (this.collapsed) {
            return action;
        }
        // Only mostly horizontal scrolls move the strip: |deltaY| may not exceed 1.5 * |deltaX|.
        // The step is doubled here and multiplied by 3.5 in scrollRewards without a press, so
        // deltaX 1 moves 7 pixels, and the event is consumed.
        if (mouseInRewards(mouseX, mouseY) && deltaX != 0 && !(Math.abs(deltaY) > Math.abs(deltaX * 1.5))) {
            scrollRewards(deltaX * 2);
            return action.withTerminate();
        }
        return action;
    }

    private boolean mouseInRewards(double mouseX, double mouseY) {
        // Strip bounds, edges inclusive: top at 22 + 33 per objective + 12.5, 164 wide from x +
        // 22, and 41 + yBuffer tall.
        float y = 22f + 33 * this.research.currentStageClient().currentObjectives().size();
        float sx = position().xF() + 22f;
        float sy = position().yF() + y + 12.5f;
        float ex = sx + 164;
        float ey = sy + 41 + this.yBuffer;
        return mouseX >= sx && mouseX <= ex && mouseY >= sy && mouseY <= ey;
    }

    private void scrollRewards(double delta) {
        // Positive delta scrolls left. Example: rewardScroll 10 and delta 5 without a press give
        // 10 - 17.5, held at 0; the result always stays within 0 and rewardScrollMax.
        this.rewardScroll = (float) Math.max(0, Math.min(this.rewardScrollMax, this.rewardScroll - delta * (this.clicked ? 1 : 3.5)));
    }

    @Override
    public void copyState(ResearchLike like) {
        // State moves only between widgets for the same research uuid, and rewardScroll is not
        // copied; setup() then rebuilds the cached layout for the copied collapsed flag.
        if (like instanceof Research research && this.research.uuid().equals(research.research.uuid())) {
            this.collapsed = research.collapsed;
            this.showAbandon = research.showAbandon;
            this.abandoning = research.abandoning;
            this.abandonAlpha = research.abandonAlpha;
            this.abandonPercent = research.abandonPercent;
            this.clicked = research.clicked;
            setup();
        }
    }

    @Override
    public String colorTable() {
        return "forms";
    }
}
