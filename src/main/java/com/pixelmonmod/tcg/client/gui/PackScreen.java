/*
 * Shows a shuffled pack of cards face down in two rows, and flips each one over when the player
 * clicks it. A click handler hit-tests each card's rectangle, adds its index to the viewed list
 * and starts its tick counter. The draw method advances that counter each frame and spins the card
 * about its vertical centre line. It draws the back until the counter passes half the animation
 * length and the face after that. Once every card has been viewed, the next click closes the
 * screen, which restores the game UI, the cursor and the saved UI scale.
 */
package com.pixelmonmod.tcg.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PackScreen extends Screen {
    private int set;
    /**
     * Fixed-size list view over the constructor's array, so the shuffle below also reorders that
     * array; an index into it is a card's slot on screen.
     */
    private List<ImmutableCard> cards;
    /**
     * Indices of cards the player has clicked, each added at most once because the click handler
     * skips indices already present.
     */
    private List<Integer> viewed;
    /**
     * One counter per card: 0 means never clicked, 1 to 119 means mid-flip, and 120 means the flip
     * is done and the card is drawn flat again.
     */
    private List<Integer> animationTicks;
    /**
     * Vertical distance of each row from the screen's centre: row one sits above the centre and
     * row two below it.
     */
    private static final float cardHeightPixelOffset = 57.5f;
    private static final float rowOneLeftPixelOffset = 150f;
    private static final float rowTwoLeftPixelOffset = 180f;

    public PackScreen() {
        super(Component.m_237119_());
    }

    /**
     * Only this constructor fills the lists; it starts every card's counter at 0 so every card
     * begins face down and still.
     */
    public PackScreen(int set, ImmutableCard[] cards)
    {
        this();
        this.animationTicks = new ArrayList<>();
        for (int i = 0; i < cards.length; i++)this.animationTicks.add(0);
        this.set = set;
        this.cards = Arrays.asList(cards);
        // Randomises which slot each card lands in; the counters need no reordering because they
        // are all still 0.
        Collections.shuffle(this.cards);
        this.viewed = new ArrayList<>();
    }

    @Override
    public void m_7856_() {
        ScreenHelper.disableMinecraftUI();
        CursorHelper.setCursor(CursorHelper.BATTLE_CURSOR);
    }

    @Override
    public void m_7379_() {
        ScreenHelper.enableMinecraftUI();
        CursorHelper.resetCursor();
        // Sets a game option to the UI scale saved in the TCG config before the inherited close
        // logic runs.
        this.f_96541_.f_91066_.m_231928_().m_231514_(TCGConfigProxy.getConfig().getSavedUIScale());
        super.m_7379_();
    }

    /**
     * Empty body, so the inherited drawing for this hook does not run.
     */
    public void m_280039_(GuiGraphics graphics) {}

    @Override
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        PoseStack matrix = graphics.m_280168_();
        if (this.f_96541_ != null && this.f_96541_.f_91063_ != null) {
            int w = this.f_96543_;
            int h = this.f_96544_;
            float z = 0.0F;
            ResourceLocation texture = new ResourceLocation("tcg", "gui/cards/backs/default.png");
            // Frame count for a full flip; the face replaces the back once a counter passes half
            // of it (60).
            int animationTime = 120;


            // Scale divisor for the 216 by 335 card size, giving a 72 by about 111.7 card back
            // slot.
            float c = 1.5F;
            for(int i = 0; i < this.cards.size(); ++i) {
                CommonCardState card = new CommonCardState(this.cards.get(i));
                // Slots 0 to 4 form row one; any later slot goes in row two and is positioned from
                // i-5.
                if (i < 5) {
                    float leftPixelOffset = getLeftPixelOffset(i);
                    // Horizontal centre of the slot: the minus 36 and plus 36 cancel, leaving w/2
                    // - 150 + i*75, e.g. 240 - 150 + 75 = 165 for slot 1 on a 480-wide screen.
                    float xTranslate = (float) w / 2.0F - 216.0F / (4.0F * c) - leftPixelOffset + (float)i*75 +(216.0F / (c*2) / 2);
                    double yTranslate = (float)h / 2.0F - 335.0F / (4.0F * c) - cardHeightPixelOffset + 335.0F / (c * 2.0F);
                    // The face is shown only after a click and past the flip's halfway point; a
                    // card clicked moments ago still takes the other branch and shows its spinning
                    // back.
                    if (this.viewed.contains(i) && this.animationTicks.get(i) > animationTime / 2) {
                        // Each frame adds 1, plus 4 more while the counter is strictly between 30
                        // and 90, so the middle of the flip runs five times faster. The counter
                        // still ends at exactly 120 because only single steps are taken from 90
                        // upward.
                        if(this.animationTicks.get(i) < animationTime && this.animationTicks.get(i) > 0) {
                            this.animationTicks.set(i, this.animationTicks.get(i) + 1);
                            if(this.animationTicks.get(i) > animationTime / 4 && this.animationTicks.get(i) < animationTime / 4 *3) {
                                this.animationTicks.set(i, this.animationTicks.get(i) + 4);
                            }
                        }

                        matrix.m_85836_();
                        // Moving to the card's centre, rotating and moving back spins the card in
                        // place rather than about the screen origin; the angle is three times the
                        // counter.
                        if (this.animationTicks.get(i) > 0 && this.animationTicks.get(i) < animationTime) {
                            matrix.m_85837_((double)xTranslate, yTranslate, 0.0D);
                            matrix.m_252781_(QuaternionHelper.fromEuler(this.animationTicks.get(i) * 3, 0.0F, 1.0F, 0.0F));
                            matrix.m_85837_((double)(-xTranslate), -yTranslate, 0.0D);
                        }

                        // The face is drawn at the slot's left edge plus 36 at a 0.55 scale,
                        // instead of with the explicit rectangle used for the back.
                        matrix.m_252880_((float)w / 2.0F - leftPixelOffset + (float)i*75, (float)h / 2.0F - cardHeightPixelOffset, 0.0F);
                        matrix.m_85841_(0.55f, 0.55f, 0.55f);
                        CardRenderingHelper.drawCard(graphics, card, 0, 0, z, 1.0f, 0.0, null, null);
                        matrix.m_85841_(-0.55f, -0.55f, -0.55f);
                        matrix.m_85849_();
                    } else {
                        // Covers unclicked cards, whose counter stays 0 so they neither advance
                        // nor rotate, and the first half of a flip.
                        if(this.animationTicks.get(i) < animationTime && this.animationTicks.get(i) > 0) {
                            this.animationTicks.set(i, this.animationTicks.get(i) + 1);
                            if(this.animationTicks.get(i) > animationTime / 4 && this.animationTicks.get(i) < animationTime / 4 *3) {
                                this.animationTicks.set(i, this.animationTicks.get(i) + 4);
                            }
                        }

                        matrix.m_85836_();
                        if (this.animationTicks.get(i) > 0 && this.animationTicks.get(i) < animationTime) {
                            matrix.m_85837_((double)xTranslate, yTranslate, 0.0D);
                            matrix.m_252781_(QuaternionHelper.fromEuler(this.animationTicks.get(i) * 3, 0.0F, 1.0F, 0.0F));
                            matrix.m_85837_((double)(-xTranslate), -yTranslate, 0.0D);
                        }
                        // The back is drawn as a 72 by about 111.7 quad whose top-left corner is
                        // the same rectangle the click handler tests.
                        ScreenHelper.drawImageQuad(texture, graphics, (float)w / 2.0F - 216.0F / (4.0F * c) - leftPixelOffset + (float)i * 75, (float)h / 2.0F - 335.0F / (4.0F * c) - cardHeightPixelOffset, 216.0F / (c * 2.0F), 335.0F / (c * 2.0F), 0.0F, 0.0F, 1.0F, 1.0F, z);
                        matrix.m_85849_();
                    }
                } else {
                    // Row two uses the larger 180 offset, so its first card sits 30 pixels left of
                    // row one's first card.
                    float leftPixelOffset = getLeftPixelOffset(i);
                    float xTranslate = (float) w / 2.0F - 216.0F / (4.0F * c) - leftPixelOffset + (float)(i-5)*75 + (216.0F / (c*2) / 2);
                    float yTranslate = (float)h / 2.0F - 335.0F / (4.0F * c) + cardHeightPixelOffset + 335.0F / (c * 2.0F);
                    if (this.viewed.contains(i) && this.animationTicks.get(i) > animationTime / 2) {

                        if(this.animationTicks.get(i) < animationTime && this.animationTicks.get(i) > 0) {
                            this.animationTicks.set(i, this.animationTicks.get(i) + 1);
                            if(this.animationTicks.get(i) > animationTime / 4 && this.animationTicks.get(i) < animationTime / 4 *3) {
                                this.animationTicks.set(i, this.animationTicks.get(i) + 4);
                            }
                        }

                        matrix.m_85836_();
                        if (this.animationTicks.get(i) > 0 && this.animationTicks.get(i) < animationTime) {
                            matrix.m_252880_(xTranslate, yTranslate, 0.0F);
                            matrix.m_252781_(QuaternionHelper.fromEuler(this.animationTicks.get(i) * 3, 0.0F, 1.0F, 0.0F));
                            matrix.m_252880_(-xTranslate, -yTranslate, 0.0F);
                        }

                        // Same face placement as row one, but below the centre and indexed from
                        // i-5.
                        matrix.m_252880_((float)w / 2.0F - leftPixelOffset + (float)(i-5)*75, (float)h / 2.0F + cardHeightPixelOffset, 0.0F);
                        matrix.m_85841_(0.55f, 0.55f, 0.55f);
                        CardRenderingHelper.drawCard(graphics, card, 0, 0, z, 1.0f, 0.0, null, null);
                        matrix.m_85841_(-0.55f, -0.55f, -0.55f);
                        matrix.m_85849_();
                    } else {

                        if(this.animationTicks.get(i) < animationTime && this.animationTicks.get(i) > 0) {
                            this.animationTicks.set(i, this.animationTicks.get(i) + 1);
                            if(this.animationTicks.get(i) > animationTime / 4 && this.animationTicks.get(i) < animationTime / 4 *3) {
                                this.animationTicks.set(i, this.animationTicks.get(i) + 4);
                            }
                        }

                        matrix.m_85836_();
                        if (this.animationTicks.get(i) > 0 && this.animationTicks.get(i) < animationTime) {
                            matrix.m_252880_(xTranslate, yTranslate, 0.0F);
                            matrix.m_252781_(QuaternionHelper.fromEuler(this.animationTicks.get(i) * 3, 0.0F, 1.0F, 0.0F));
                            matrix.m_252880_(-xTranslate, -yTranslate, 0.0F);
                        }
                        ScreenHelper.drawImageQuad(texture, graphics, (float)w / 2.0F - 216.0F / (4.0F * c) - leftPixelOffset + (float)(i-5) * 75, (float)h / 2.0F - 335.0F / (4.0F * c) + cardHeightPixelOffset, 216.0F / (c * 2.0F), 335.0F / (c * 2.0F), 0.0F, 0.0F, 1.0F, 1.0F, z);
                        matrix.m_85849_();
                    }
                }
            }

        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        int w = this.f_96543_;
        int h = this.f_96544_;
        float c = 1.5F;
        float wWidth;
        float hWidth;
        float wStart;
        float hStart;
        float wStart2;
        float hStart2;
        float leftPixelOffset;
        // The close check runs before this click's hits are recorded. The click that reveals the
        // last card therefore only starts its flip, and a later click closes the screen.
        if(viewed.size() == this.cards.size())
        {
            this.f_96541_.f_91066_.m_231928_().m_231514_(TCGConfigProxy.getConfig().getSavedUIScale());
            this.m_7379_();
        }

        for(int ii = 0; ii < this.cards.size(); ++ii) {
            leftPixelOffset = getLeftPixelOffset(ii);
             wWidth = 216.0F / (c * 2.0F);
             hWidth = 335.0F / (c * 2.0F);
             // Uses integer halves of the screen size, so on an odd width or height the hit area
             // can sit half a pixel off the drawn back.
             wStart = w / 2 - 216.0F / (4.0F * c) - leftPixelOffset + (float)ii*75;
             hStart = h / 2 - 335.0F / (4.0F * c) - cardHeightPixelOffset;
             wStart2 = w / 2 - 216.0F / (4.0F * c) - leftPixelOffset + (float)(ii-5)*75;
             hStart2 = h / 2 - 335.0F / (4.0F * c) + cardHeightPixelOffset;
            // Both rows' rectangles are computed for every index, but the index picks which one
            // applies. Strict comparisons mean clicks exactly on an edge miss, and a viewed card
            // cannot restart its flip.
            if (ii < 5 && mouseX > (double)wStart && mouseX < (double)(wStart + wWidth) && mouseY > (double)hStart && mouseY < (double)(hStart + hWidth) && !this.viewed.contains(ii)) {
                this.viewed.add(ii);
                // Setting 1 rather than 0 is what lets the draw method start advancing this card's
                // counter.
                this.animationTicks.set(ii, 1);
            }

            if (ii >= 5 && mouseX > (double)wStart2 && mouseX < (double)(wStart2 + wWidth) && mouseY > (double)hStart2 && mouseY < (double)(hStart2 + hWidth) && !this.viewed.contains(ii)) {
                this.viewed.add(ii);
                this.animationTicks.set(ii, 1);
            }
        }

        return false;
    }

    @Override
    public boolean m_7043_() {
        // Always false, so opening this screen does not pause the game.
        return false;
    }

    public void m_169417_() {
    }

    public void m_169407_(boolean flag) {
    }

    /**
     * An index below 5 is row one.
     */
    private float getLeftPixelOffset(int cardIndex) {
        // E.g. index 4 uses 150 and index 5 uses 180, the first card of row two.
        if (cardIndex < 5) {
            return rowOneLeftPixelOffset;
        } else {
            return rowTwoLeftPixelOffset;
        }
    }
}
