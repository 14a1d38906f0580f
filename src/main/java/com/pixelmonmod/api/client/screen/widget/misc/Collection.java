/*
 * Draws and drives a collapsible research card: a header with a favourite star, title and collapse
 * toggle, and when expanded an objective grid, a sideways-scrolling reward strip and a claim
 * button. setup() derives the reward list, scroll limit, claimable flag, yBuffer and widget size
 * from the research's current stage. research(), update(), collapse toggling and copyState all
 * call setup(), and render reads the values it leaves. Mouse handlers toggle the favourite or
 * collapse, start drag-scrolling and claim rewards on release. Holding shift on a collapsed,
 * abandonable research shows an abandon bar whose hold progress and fade advance in tick(), and
 * the research is abandoned when progress fills.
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
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.apache.commons.compress.utils.Lists;
import org.lwjgl.glfw.GLFW;

public class Collection extends StatefulWidget<Collection> implements ResearchLike {
    private static final NineSlice BACKGROUND = NineSlice.vanilla(15, 0, 3);
    private static final NineSlice BORDERED = NineSlice.vanilla(15, 27, 3);
    private static final NineSlice SOLID = NineSlice.vanilla(15, 63, 3);
    private static final NineSlice HOLLOW = NineSlice.vanilla(15, 72, 3);

    private static final Color BACKING_OUTER = new Color(198, 198, 198);
    private static final Color BACKING_INNER = new Color(232, 232, 232);
    private static final Color BACKING_ACCENT = new Color(224, 222, 255);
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

    private static final Color WHITE = new Color(255, 255, 255);

    private ClientResearch research;
    /**
     * Copy of the current stage's result sprites, refilled by setup(); rendering draws from the
     * stage list directly and only the count here matters.
     */
    private final List<DescribableResource> rewards = Lists.newArrayList();

    /**
     * Horizontal offset of the reward strip in pixels, kept within 0..rewardScrollMax by
     * scrollRewards().
     */
    private float rewardScroll = 0;
    /**
     * Zero when three or fewer rewards fit, else 35 pixels for each extra reward; e.g. five
     * rewards give 70.
     */
    private float rewardScrollMax = 0;
    /**
     * Extra height added to the body; negative while collapsed so that the create() height shrinks
     * to the header.
     */
    private float yBuffer = 0f;
    private boolean canClaimReward = false;

    private boolean collapsed = true;

    private Color color;

    private boolean showAbandon = false;
    private boolean abandoning = false;
    /**
     * Overlay alpha 0..255, stepped by 75 per tick toward 255 or 0 depending on showAbandon.
     */
    private int abandonAlpha = 0;
    /**
     * Hold progress 0..1; reaching 1 in tick() abandons the research.
     */
    private float abandonPercent = 0;

    /**
     * Set by any press in the expanded body and consumed on release, so a claim only fires when
     * the press also started in the body.
     */
    private boolean clicked = false;

    protected Collection() {
    }

    /**
     * Starts collapsed, so setup() leaves yBuffer at -155 and the 178 + yBuffer height is 23, the
     * same as the collapsed size.
     */
    public static Collection create(ClientResearch research) {
        final Collection widget = new Collection().research(research).draggable(true);
        widget.size(207, 178f + widget.yBuffer);
        return widget;
    }

    public Collection research(ClientResearch research) {
        this.research = research;
        setup();
        return this;
    }

    public Collection color(Color color) {
        this.color = color;
        return this;
    }

    @Override
    public boolean update(ClientResearch research) {
        // Only takes the new data when the UUID matches, then rebuilds rewards and size through
        // setup().
        if (this.research.uuid().equals(research.uuid())) {
            this.research = research;
            this.setup();
            return true;
        }
        return false;
    }

    /**
     * Worked example, expanded: five rewards give rewardScrollMax 70, so 14 is added for the
     * scrollbar, plus 36 if claimable, giving yBuffer 50; eight objectives make ceil(8/6) = 2
     * rows, so the height is 50 + 88 + 60 = 198.
     */
    private void setup() {
        // Cleared first so repeated calls from update(), collapse toggling or copyState don't pile
        // up duplicates.
        this.rewards.clear();
        this.rewards.addAll(this.research.currentStageClient().stage().resultSprites());
        this.rewardScrollMax = Math.max(0, (this.rewards.size() - 3) * 35);
        this.canClaimReward = this.research.currentStageClient().isComplete();

        if (this.collapsed) {
            // -155 exactly cancels the body part of the 178 base height used in create().
            this.yBuffer = -(20 + 135);
        } else {
            this.yBuffer = (this.rewardScrollMax > 0 ? 14 : 0) + (this.canClaimReward ? 36 : 0);
        }

        this.size(207,
            this.collapsed ? 23 :
                this.yBuffer + 88 + (float)Math.ceil(this.research.currentStageClient().currentObjectivesClient().size() / 6f) * 30
        );
    }

    @Override
    public void render(WidgetRenderState<Collection> state) {
        Drawing.nineslice(state, BACKGROUND, state.color());

        // Collapse toggle box in the top-right corner; the glyph shows a down triangle while
        // collapsed and an up triangle while expanded.
        Drawing.nineslice(state.graphics(), HOLLOW, state.position().xF() + state.size().xF() - 18.5f, state.position().yF() + 5.125f, 1, 12.5f, 12.5f, Color.WHITE);
        ScreenHelper.drawInNonUnicode(() ->
                ScreenHelper.drawScaledCenteredString(state.graphics(),
                        this.collapsed ? "\u25BC" : "\u25B2",
                        state.position().xF() + state.size().xF() - 18.5f + 6.75f, state.position().yF() + 5 + 3.375f, 0xFFFFFF, 16
                )
        );

        // 12x12 box centred on (11.5, 11.5), the same box onMouseClicked uses to toggle the
        // favourite.
        boolean starHovered = state.mouseX() > state.position().xF() + 11.5f - 6 && state.mouseY() > state.position().yF() + 11.5f - 6 && state.mouseX() < state.position().xF() + 11.5f + 6 && state.mouseY() < state.position().yF() + 11.5f + 6;
        Drawing.drawTriangles(state.graphics(), context -> {
            context.star(state.position().xF() + 11.5f, state.position().yF() + 11.5f, 1f, 2.7f, 6f, 5, (v, index) -> {
                // A favourite star is white, and hovering greys every vertex but index 0; a plain
                // star is grey, and hovering whitens vertex 0.
                if (this.research.isFavorite()) {
                    return starHovered && index > 0 ? STAR_UNPRESSED.getRGB() : Color.WHITE.getRGB();
                }
                return starHovered && index == 0 ? Color.WHITE.getRGB() : STAR_UNPRESSED.getRGB();
            });
        });

        final int titleWidth = this.minecraft().f_91062_.m_92852_(this.research.type().name());
        // Shrinks titles wider than 166 to fit, e.g. width 200 gives 0.83 and font size about
        // 13.3; the y nudge only applies when scaled.
        final float titleWidthFactor = Math.min(1f, 166f / titleWidth);
        ScreenHelper.drawScaledCenteredString(state.graphics(), this.research.type().name(),
                state.position().xF() + (state.size().xI() / 2f), state.position().yF() + 8 + (titleWidthFactor == 1 ? 0f : titleWidthFactor * 0.75f),
                TEXT_TITLE.getRGB(), 16 * titleWidthFactor, false
        );

        if (this.abandonAlpha > 0) {
            final float abandonX = state.position().xF() + 4.5f;
            final float abandonY = state.position().yF() + 4.5f;
            final float abandonW = state.size().xF() - 9;
            final float abandonH = 14;
            final boolean hovered = state.mouseX() > abandonX && state.mouseY() > abandonY && state.mouseX() < abandonX + abandonW && state.mouseY() < abandonY + abandonH;

            // Moves the tick-stepped alpha by up to 75 in the current direction using
            // partialTicks, then clamps to 0..255.
            final int abandonAlphaCalc = Mth.m_14045_(this.abandonAlpha + (this.abandonAlpha > 0 ? (int)(75 * state.partialTicks()) * (this.showAbandon ? 1 : -1) : 0), 0, 255);
            final Color abandonColor1 = new Color(168, 0, 0, abandonAlphaCalc);
            final Color abandonColor2 = new Color(255, 95, 95, abandonAlphaCalc);

            // Light fill when idle; the darker fill plus a bordered outline show while hovered or
            // while progress is above zero.
            Drawing.nineslice(state.graphics(), SOLID,
                    abandonX, abandonY, 5,
                    abandonW,
                    abandonH,
                    !hovered && !(this.abandonPercent > 0) ? abandonColor2 : abandonColor1
            );
            if (hovered || this.abandonPercent > 0) {
                Drawing.nineslice(state.graphics(), BORDERED,
                        abandonX, abandonY, 5,
                        abandonW,
                        abandonH,
                        abandonColor2
                );
            }
            // Moving the pointer off the bar cancels an active hold, so tick() starts draining
            // progress.
            if (!hovered) {
                this.abandoning = false;
            }
            // Progress estimated between ticks at the same rates tick() uses: +0.02 or -0.15 per
            // tick, clamped to 0..1.
            final float abandonPercentCalc = Mth.m_14036_(this.abandonPercent + (this.abandonPercent > 0 ? (this.showAbandon ? .02f : -.15f) * state.partialTicks() : 0), 0, 1);

            // The filled part, clipped to the progress width, draws a dark quad with light text;
            // the second clip covers the rest with dark text, so the label changes colour as the
            // fill sweeps across it.
            ScissorStack.push(abandonX + 2, abandonY + 2, (abandonW - 2) * abandonPercentCalc, abandonH - 2);
            Drawing.drawQuads(state.graphics(), context -> {
                context.quad(
                        abandonX + 2, abandonY + 2,
                        abandonX + abandonW - 2, abandonY + abandonH - 2,
                        6,
                        abandonColor1,
                        true
                );
            });
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + state.size().xI() / 2f, state.position().yF() + 8, abandonColor2.getRGB(), 16);
            ScissorStack.pop();
            ScissorStack.push(abandonX+.5+abandonW * abandonPercentCalc, abandonY + 2, (abandonW - 4) * (1 - abandonPercentCalc), abandonH - 4);
            ScreenHelper.drawScaledCenteredString(state.graphics(), I18n.m_118938_("gui.research.abandon.research"), state.position().xF() + state.size().xI() / 2f, state.position().yF() + 8, abandonColor1.getRGB(), 16);
            ScissorStack.pop();
        }

        // A collapsed card shows only the header and any abandon bar.
        if (this.collapsed) {
            return;
        }

        // The inner backing grows by 30 per objective row and by yBuffer for the scrollbar and
        // claim button.
        Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 7.5f, state.position().yF() + 20.5f, 0, 192, 60 + (float)Math.ceil(this.research.currentStageClient().currentObjectivesClient().size() / 6f) * 30 + this.yBuffer, BACKING_INNER);

        // Grid cursor: x steps by 25 from 22 (22, 47, … 147), and the next step to 172 wraps, so
        // each row holds six icons, matching ceil(n / 6).
        float y = 22f;
        float x = 22f;
        for (ClientResearchObjective objective : this.research.currentStageClient().currentObjectivesClient()) {
            float xPos = state.position().xF() + 12f + x + 2f;
            float yPos = state.position().yF() + 7.25f + y + 2f;
            // Completed objectives get a status image drawn over their sprite from a sub-rectangle
            // of the status texture.
            if (objective.isComplete()) {
                this.drawObjectiveSprite(state, x, y, objective);
                ScreenHelper.simpleDrawImageQuad(
                        Resources.status, state.graphics(), xPos, yPos, 12, 12, 0.34375f, 0.34375f, 0.65625f, 0.65625f, 2
                );
            } else {
                this.drawObjectiveSprite(state, x, y, objective);
            }
            // The hover box uses the sprite's position plus 2 and 16 pixels of size; the name is
            // drawn just below the icon.
            if (state.mouseX() >= xPos && state.mouseX() <= xPos + 16 && state.mouseY() >= yPos && state.mouseY() <= yPos + 16) {
                ScreenHelper.drawScaledCenteredString(state.graphics(), objective.objective().name(), xPos + 8, yPos + 18, TEXT_MAIN.getRGB(), 8, false);
            }
            x += 25;
            if (x >= 163) {
                x = 22;
                y += 30;
            }
        }

        // A partly filled last row still moves y down one row; a full row already did so at the
        // wrap. E.g. six objectives end at y 52, and seven end at x 47, y 52, then move to 82.
        if (x > 22) {
            y += 30;
        }

        // Copy of y for the lambdas below, which need an effectively final value.
        final float fy = y;
        Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 21.5f, state.position().yF() + y + 12.5f, 0, 41 + 123, 41 + this.yBuffer, this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT);

        // Clips the reward strip to 163 pixels wide so rewards that are scrolled off don't draw
        // outside the backing.
        ScissorStack.push(state.position().xF() + 22, state.position().yF() + y + 12.5f, 123 + 40, 41 + this.yBuffer);
        state.pose().m_85836_();
        state.pose().m_252880_(-this.rewardScroll, 0, 0);
        // Centres short lists: one reward starts at 0, two at -30.5, three or more at -61, each 60
        // apart.
        x = Math.min(2, this.research.currentStageClient().stage().resultSprites().size() - 1) * -30.5f;
        for (DescribableResource reward : this.research.currentStageClient().stage().resultSprites()) {
            this.drawRewardSprite(state, x, y, reward);
            x += 60;
        }
        state.pose().m_85849_();

        if (this.rewardScrollMax > 0) {
            // Fade-out gradients over the edges of the scrollable reward strip
            Drawing.drawQuads(state.graphics(), context -> {
                // Right-edge fade: vertices 1 and 2 are transparent, so rewards fade out as they
                // scroll under the edge.
                context.quad(state.position().xF() + 21.5f + 121f, state.position().yF() + fy + 12.5f + 3, state.position().xF() + 21.5f + 110.5f, state.position().yF() + fy + 12.5f + 41 + 3, 3, vertex -> (vertex == 1 || vertex == 2 ? (this.canClaimReward ? REWARD_BACKING_TRANSPARENT : BACKING_ACCENT_TRANSPARENT) : (this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT)).getRGB());
                context.quad(state.position().xF() + 21.5f, state.position().yF() + fy + 12.5f + 3, state.position().xF() + 21.5f + 10.5f, state.position().yF() + fy + 12.5f + 41 + 3, 3, vertex -> (vertex == 2 || vertex == 3 ? (this.canClaimReward ? REWARD_BACKING_TRANSPARENT : BACKING_ACCENT_TRANSPARENT) : (this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT)).getRGB(), true);
            });
        }
        ScissorStack.pop();

        // Scrollbar track 115 wide; the 15-wide thumb moves 0..96 in proportion to rewardScroll /
        // rewardScrollMax.
        if (this.rewardScrollMax > 0) {
            Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 24.5f, state.position().yF() + y + 50 + 44.5f - 36, 0, 115, 6, this.canClaimReward ? REWARD_MAIN : REWARD_CLAIMED);
            Drawing.nineslice(state.graphics(), SOLID, state.position().xF() + 26.5f + (this.rewardScroll / this.rewardScrollMax * 96), state.position().yF() + y + 50 + 45.5f - 36, 0, 15, 4, this.canClaimReward ? REWARD_BACKING : BACKING_ACCENT);
        }

        // The button box 30..177 by 22..46 below fy + yBuffer is the area tryClaimRewards
        // hit-tests, using its own row height.
        if (this.canClaimReward) {
            Drawing.drawQuads(state.graphics(), context -> {
                context.quadWithHoverColor(state,
                        state.position().xF() + 30, state.position().yF() + fy + this.yBuffer + 22,
                        state.position().xF() + 177, state.position().yF() + fy + this.yBuffer + 46,
                        0, REWARD_ACCENT, WHITE, true
                );
            });

            Drawing.nineslice(state.graphics(), BORDERED, state.position().xF() + 29, state.position().yF() + y + this.yBuffer + 21, 0, 123 + 26, 26, REWARD_MAIN);
            ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.claim"), state.position().xF() + state.size().xF() / 2f, state.position().yF() + fy + this.yBuffer + 29.5f, WHITE.getRGB());
        }

        this.drawRibbon(state.graphics(), y, state);
    }

    /**
     * Same offsets (12, 7.25) that render adds 2 to for its hover test and status image.
     */
    private void drawObjectiveSprite(WidgetRenderState<Collection> state, float x, float y, ClientResearchObjective objective) {
        objective.objective().sprite().renderResources(state.graphics(), state.position().xF() + 12f + x, state.position().yF() + 7.25f + y, 16, 16, 1);
    }

    private void drawRewardSprite(WidgetRenderState<Collection> state, float x, float y, DescribableResource reward) {
        final String spriteDesc = reward.description().getString();
        // The icon sits 3 pixels lower with no description and 3 pixels higher with one, to leave
        // room for the text.
        reward.renderResources(state.graphics(), state.position().xF() + x + 154.25f - 57.75f, state.position().yF() + y + 7.25f + 19f - (spriteDesc.isBlank() ? -3f : 3f), 16, 16, 1);
        if (!spriteDesc.isBlank()) {
            final String[] lines = I18n.m_118938_(spriteDesc).split("\n");
            // Centres lines around 43.25 with 6-pixel spacing, e.g. three lines at dy -6, 0 and 6.
            float dy = (lines.length - 1) * -3f;
            for (String line : lines) {
                ScreenHelper.drawCenteredString(state.graphics(), line, state.position().xF() + x + 162.75f - 57.75f, state.position().yF() + y + dy + 43.25f, TEXT_MAIN.getRGB());
                dy += 6f;
            }
        }
    }

    private void drawRibbon(GuiGraphics graphics, float dy, WidgetRenderState<Collection> state) {
        // The ribbon starts 50 left of the card's centre line, and its label is centred on that
        // line.
        final float x = state.position().xF() + state.size().xF() / 2f - 50f;
        final float y = state.position().yF() + dy;
        Drawing.ribbon(graphics, x, y,
                RIBBON_DARK,
                RIBBON_LIGHT,
                RIBBON_SHADOW
        );

        ScreenHelper.drawCenteredString(state.graphics(), I18n.m_118938_("gui.research.rewards"), state.position().xF() + state.size().xF() / 2f, y + 7f, WHITE.getRGB());
    }

    public Color color(WidgetRenderState<Collection> state) {
        // A null override falls back to the render state's colour.
        return this.color == null ? state.color() : this.color;
    }

    @Override
    public Action onMouseReleased(Action action, double mouseX, double mouseY, int button) {
        if (this.dragged()) {
            this.dragged(false);
        }

        // Releasing the mouse cancels an abandon hold and consumes the event, so a release that
        // ends a hold never claims.
        if (this.abandoning) {
            this.abandoning = false;
            return action.withTerminate();
        }

        final boolean prevClicked = this.clicked;
        this.clicked = false;

        // clicked is cleared before the check, so each press can claim at most once.
        return prevClicked && this.tryClaimRewards(mouseX, mouseY) ? action.withTerminate() : action;
    }

    @Override
    public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.collapsed) {
            return action;
        }

        // scrollRewards subtracts deltaX, so dragging right moves the strip back toward its start.
        this.scrollRewards(deltaX);

        return action;
    }

    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
        final ScreenVector pos = this.position();

        // Header band: 2 pixels inside the sides and top, down to y 20.5.
        if (mouseX > pos.m_7096_() + 2 && mouseY > pos.m_7098_() + 2 && mouseX < pos.m_7096_() + this.size().m_7096_() - 2 && mouseY < pos.m_7098_() + 20.5) {
            // While the abandon bar is shown, a header press starts the hold instead of toggling
            // the favourite or the collapse.
            if (this.showAbandon) {
                this.abandoning = true;
                return action;
            }

            if (mouseX > pos.m_7096_() + 11.5 - 6 && mouseY > pos.m_7098_() + 11.5 - 6 && mouseX < pos.m_7096_() + 11.5 + 6 && mouseY < pos.m_7098_() + 11.5 + 6) {
                this.research.toggleFavorite();
                return action;
            }

            // Toggling recomputes size through setup(), then ResearchTab.resize relays out the
            // owner for the new height.
            this.collapsed = !this.collapsed;
            this.setup();

            ResearchTab.resize(this.owner());

            return action;
        }

        if (this.collapsed) {
            return action;
        }

        // Dragging is only enabled when the strip can scroll and the press lands inside the reward
        // area.
        if (this.rewardScrollMax > 0) {
            this.dragged(this.mouseInRewards(mouseX, mouseY));
        }

        this.clicked = true;

        return action;
    }

    @Override
    public void tick() {
        super.tick();

        // At +0.02 per tick, a full hold takes 50 ticks; the research is abandoned once, the sound
        // plays only if abandon() returns true, and the hold then stops.
        if (this.abandoning && this.abandonPercent < 1) {
            this.abandonPercent = Math.min(1, this.abandonPercent + .02f);
            if (this.abandonPercent >= 1) {
                if (this.research.abandon()) {
                    this.play(SoundEvents.f_11983_, .0001f, 1.5f);
                }

                this.abandoning = false;
            }
        } else if (!this.abandoning && this.abandonPercent > 0) {
            // Released progress drains at 0.15 per tick, so a full bar empties in 7 ticks.
            this.abandonPercent = Math.max(0, this.abandonPercent - .15f);
        }

        if (this.showAbandon && this.abandonAlpha < 255) {
            // Fade-in steps 0, 75, 150, 225 and then clamps to 255; fade-out mirrors it.
            this.abandonAlpha = Math.min(255, this.abandonAlpha + 75);
        } else if (!this.showAbandon && this.abandonAlpha > 0) {
            this.abandonAlpha = Math.max(0, this.abandonAlpha - 75);
        }
    }

    @Override
    public Action onKeyPressed(Action action, int keyCode, int scanCode, int modifiers) {
        // The bar appears only for abandonable types, and only while collapsed, since the bar
        // covers the header.
        if (this.research.type().abandonable() && this.collapsed && (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT)) {
            this.showAbandon = true;
        }

        return action;
    }

    @Override
    public Action onKeyReleased(Action action, int keyCode, int scanCode, int modifiers) {
        // Releasing either shift key hides the bar and cancels a hold even if the card is
        // expanded.
        if (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            this.showAbandon = false;
            this.abandoning = false;
        }

        return action;
    }

    private boolean tryClaimRewards(double mouseX, double mouseY) {
        final ScreenVector pos = this.position();
        // Row height offset for the claim button: (rows + 1) * 30, e.g. eight objectives give (2 +
        // 1) * 30 = 90.
        final double y = (Math.ceil(this.research.currentStageClient().currentObjectives().size() / 6.0) + 1) * 30;
        // Only a claimable stage passes, so releases over the same area on an unclaimable card
        // fall through unconsumed.
        if (this.canClaimReward && mouseX > pos.m_7096_() + 30 && mouseY > pos.m_7098_() + y + this.yBuffer + 22 && mouseX < pos.m_7096_() + 177 && mouseY < pos.m_7098_() + y + this.yBuffer + 46) {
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

        // Scrolls only for mostly sideways wheel input, where |deltaY| ≤ 1.5|deltaX|; e.g. deltaX
        // 1 with deltaY 1.4 scrolls by 2 and consumes the event.
        if (this.mouseInRewards(mouseX, mouseY) && deltaX != 0 && !(Math.abs(deltaY) > Math.abs(deltaX * 1.5))) {
            this.scrollRewards(deltaX * 2);
            return action.withTerminate();
        }

        return action;
    }

    private boolean mouseInRewards(double mouseX, double mouseY) {
        // Objectives are laid out in rows of six, 30 pixels per row
        final float y = 22f + 30 * (float)Math.ceil(this.research.currentStageClient().currentObjectives().size() / 6f);
        final float sx = this.position().xF() + 22;
        final float sy = this.position().yF() + y + 12.5f;
        // Hit box 120 wide and 41 + yBuffer tall, starting at the strip's left edge.
        final float ex = sx + 60 * 2;
        final float ey = sy + 40 + 1 + this.yBuffer;

        return mouseX >= sx && mouseX <= ex && mouseY >= sy && mouseY <= ey;
    }

    private void scrollRewards(double delta) {
        // Clamped so that scrolling can't pass either end; with rewardScrollMax 0 it stays at 0.
        this.rewardScroll = (float)Math.max(0, Math.min(this.rewardScrollMax, this.rewardScroll - delta));
    }

    @Override
    public void copyState(ResearchLike like) {
        // Only carries UI state between widgets for the same research UUID; setup() then
        // re-derives sizes for the copied collapsed flag.
        if (like instanceof Collection research && this.research.uuid().equals(research.research.uuid())) {
            this.collapsed = research.collapsed;
            this.showAbandon = research.showAbandon;
            this.abandoning = research.abandoning;
            this.abandonAlpha = research.abandonAlpha;
            this.abandonPercent = research.abandonPercent;
            this.clicked = research.clicked;

            this.setup();
        }
    }

    @Override
    public String colorTable() {
        return "forms";
    }
}
