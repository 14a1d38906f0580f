package com.pixelmonmod.tcg.client.gui.base;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ability.CardPower;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.PokemonAttackStatus;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class TCGScreenBase extends Screen {
    public boolean visible = true;

    private int buttonPressed = -1;

    public boolean debug = false;

    public TCGScreenBase() {
        super(Component.m_237119_());
        // Fills in the client instance when the base class has not set one yet. This lets the
        // helpers below that read it work before the screen is initialised.
        if(f_96541_ == null) this.f_96541_ = Minecraft.m_91087_();
    }

    protected List<EditBox> textFieldList = new ArrayList<>();

    @Override
    public void m_86600_() {
        // A hidden screen skips the base class's per-call work entirely.
        if(visible) super.m_86600_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Text fields are drawn before the base class content, so anything the base class draws
        // appears on top of them.
        if(visible) {
            textFieldList.forEach(field -> field.m_88315_(graphics, mouseX, mouseY, partialTicks));
            super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_280273_(graphics, mouseX, mouseY, partialTicks);
    }

    public void m_293900_(GuiGraphics graphics) {

    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Text fields get the key first. The first one that handles it stops any further
        // processing, including the F3 toggle.
        for(EditBox textField : this.textFieldList) {
            if(textField.m_7933_(key, scanCode, modifiers)) return true;
        }
        // F3 toggles debug mode, and the key is still passed on to the base class afterwards.
        if(key == GLFW.GLFW_KEY_F3) {
            debug = !debug;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char key, int code) {
        for(EditBox textField : this.textFieldList) {
            if(textField.m_5534_(key, code)) return true;
        }
        return super.m_5534_(key, code);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // The button is recorded even while hidden, so the pressed-state helpers stay accurate
        // across visibility changes.
        buttonPressed = mouseButton;
        if(visible) {
            for(EditBox textField : textFieldList) {
                if(textField.m_6375_(mouseX, mouseY, mouseButton)) return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int mouseButton) {
        // Any release clears the state, so only the most recent press is tracked.
        buttonPressed = -1;
        return super.m_6348_(mouseX, mouseY, mouseButton);
    }

    /**
     * Shortcut for checking if the left mouse button is currently pressed.
     *
     * @return true if the left mouse button is currently pressed.
     */
    public boolean isLeftMousePressed() {
        return buttonPressed == 0;
    }

    /**
     * Shortcut for checking if the right mouse button is currently pressed.
     *
     * @return true if the right mouse button is currently pressed.
     */
    public boolean isRightMousePressed() {
        return buttonPressed == 1;
    }

    public void drawEffectTooltip(GuiGraphics graphics, CommonCardState card, int mouseX, int mouseY, int xOffset, int yOffset) {
        int lines = 0;
        int x0 = f_96543_ / 2 + xOffset;
        int y0 = f_96544_ / 2 + yOffset;
        // Stays null when the card has no attack list, and the attack block is then skipped.
        PokemonAttackStatus[] attacks = null;
        // Pokémon states already carry their attack status. Other cards have their raw attack data
        // wrapped so both paths share the layout code below.
        if(card instanceof PokemonCardState) attacks = ((PokemonCardState)card).getAttacksStatus();
        else if(card.getData().getAttacks() != null) attacks = card.getData().getAttacks().stream().map(PokemonAttackStatus::new).toArray(PokemonAttackStatus[]::new);
        CardPower cardAbility = card.getData().getAbility();
        if(cardAbility != null) {
            // The ability hover area is 5 lines tall when the card has no attacks and 2 when it
            // has some. A single attack without a description gets 4. These heights must match how
            // the card face lays out the ability, or the tooltip triggers over the wrong text.
            int linesForAbility = attacks != null && attacks.length > 0 ? 2 : 5;
            if(attacks != null && attacks.length == 1 && !attacks[0].hasDescription()) linesForAbility = 4;
            // The hover area is 92px wide, centred on the card's x position.
            int x1 = x0 - 46;
            int x2 = x0 + 46;
            int y1 = y0 + 9;
            // The hover box starts one 9px line below y0 and spans linesForAbility lines. Example:
            // with 2 lines, y1 = y0 + 9 and y2 = y0 + 26.
            int y2 = y0 - 1 + (linesForAbility + 1) * 9;
            if(mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2) {
                List<Component> list = Lists.newArrayList(
                        Component.m_237115_(cardAbility.getName()).m_130940_(ChatFormatting.BOLD),
                        Component.m_237115_(cardAbility.getDescription()).m_130940_(ChatFormatting.BOLD)
                );
                drawHoveringText(graphics, list, mouseX, mouseY, card.getMainEnergy());
            }
            lines += linesForAbility;
        }
        if(attacks != null && attacks.length > 0) {
            // 94 is the text width used to wrap descriptions. It must match the width used when
            // the card is drawn, or the line counts drift from what is on screen.
            int[] descriptionLines = CardRenderingHelper.calculateAttackDescriptionLines(attacks, cardAbility != null, 94);
            for(int i = 0; i < attacks.length; i++) {
                if(attacks[i] != null) {
                    if(attacks[i].hasDescription()) {
                        int x1 = x0 - 46;
                        int x2 = x0 + 46;
                        // Attack rows sit below every line counted so far, plus a header line.
                        // When an ability is shown, one more line is added for it.
                        int y1 = y0 - 1 + (lines + 1 + (cardAbility != null ? 1 : 0)) * 9;
                        int y2 = y0 - 1 + (lines + 1 + (cardAbility != null ? 1 : 0) + descriptionLines[i]) * 9;
                        if(mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2) {
                            drawHoveringText(graphics, Lists.newArrayList(
                                    Component.m_237115_(attacks[i].getData().getName()).m_130940_(ChatFormatting.BOLD),
                                    attacks[i].getLocalizedDescription()), mouseX, mouseY, card.getMainEnergy());
                        }
                        // A described attack takes one name line plus its wrapped description
                        // lines. An attack without a description takes only its name line. Null
                        // entries take no space.
                        lines += 1 + descriptionLines[i];
                    } else lines++;
                }
            }
        }
    }

    /**
     * Draws a tooltip over the mouse with the specified text lines.
     *
     * @param textLines the lines of text in the tooltip.
     * @param x         the x position of the mouse.
     * @param y         the y position of the mouse.
     */
    public void drawHoveringText(GuiGraphics graphics, List<Component> textLines, int x, int y, Energy type) {
        // An empty list draws nothing and leaves the pose stack untouched.
        if(!textLines.isEmpty()) {
            PoseStack matrix = graphics.m_280168_();
            matrix.m_85836_();
            // Lifts the tooltip on the z axis so it draws above the card. The push here is always
            // matched by the pop at the end of the block.
            matrix.m_252880_(0.0F, 0.0F, 7.0F);

            int popupWidth = 130;

            int lineCount = 0;

            // Work out how many lines we need in total.
            for(Component s : textLines) {
                List<String> lines = ScreenHelper.splitString(s.getString(), popupWidth);
                lineCount += lines.size();
            }

            int startX = x + 12;
            int startY = y - 12;
            // Height allows 9px for each wrapped line plus 2px of padding.
            int popupHeight = 2 + lineCount * 9;

            // If the popup would run past the right edge, it is placed to the left of the cursor
            // instead.
            if(startX + popupWidth > f_96543_) {
                startX -= 20 + popupWidth;
            }

            // Clamps the popup so its bottom, plus a 6px margin, stays on screen.
            if(startY + popupHeight + 6 > f_96544_) {
                startY = f_96544_ - popupHeight - 6;
            }

            int backgroundColor = CardRenderingHelper.getBackgroundColor(type);

            ScreenHelper.drawGradientRect(graphics, startX - 4, startY - 4, 0, startX + popupWidth + 3, startY - 3, backgroundColor, backgroundColor);
            ScreenHelper.drawGradientRect(graphics, startX - 4, startY + popupHeight + 3, 0, startX + popupWidth + 3, startY + popupHeight + 4, backgroundColor, backgroundColor);
            ScreenHelper.drawGradientRect(graphics, startX - 4, startY - 3, 0, startX + popupWidth + 3, startY + popupHeight + 3, backgroundColor, backgroundColor);
            ScreenHelper.drawGradientRect(graphics, startX - 5, startY - 3, 0, startX - 3, startY + popupHeight + 3, backgroundColor, backgroundColor);
            ScreenHelper.drawGradientRect(graphics, startX + popupWidth + 3, startY - 3, 0, startX + popupWidth + 4, startY + popupHeight + 3, backgroundColor, backgroundColor);
            int borderColor = 0x505000FF;
            // Halves each RGB channel and keeps the alpha. The 0xFEFEFE mask clears each channel's
            // low bit so the shift cannot carry a bit into the next channel. Example: 0x505000FF
            // becomes 0x5028007F.
            int borderColorEnd = (borderColor & 0xFEFEFE) >> 1 | borderColor & 0xFF000000;
            ScreenHelper.drawGradientRect(graphics, startX - 4, startY - 3 + 1, 0, startX - 4 + 1, startY + popupHeight + 3 - 1, borderColor, borderColorEnd);
            ScreenHelper.drawGradientRect(graphics, startX + popupWidth + 2, startY - 3 + 1, 0, startX + popupWidth + 3, startY + popupHeight + 3 - 1, borderColor, borderColorEnd);
            ScreenHelper.drawGradientRect(graphics, startX - 4, startY - 3, 0, startX + popupWidth + 3, startY - 3 + 1, borderColor, borderColor);
            ScreenHelper.drawGradientRect(graphics, startX - 4, startY + popupHeight + 2, 0, startX + popupWidth + 3, startY + popupHeight + 3, borderColorEnd, borderColorEnd);

            for(int i = 0; i < textLines.size(); ++i) {
                ScreenHelper.drawSplitString(graphics, textLines.get(i).getString(), startX, startY + i * 12, popupWidth, CardRenderingHelper.getForegroundColor(type));
            }

            matrix.m_85849_();

        }
    }

    /**
     * Convenience method to draw a rectangle with a border.
     *
     * @param x1              the first x coordinate.
     * @param y1              the first y coordinate.
     * @param x2              the second x coordinate.
     * @param y2              the second y coordinate.
     * @param backgroundColor the background color of the rectangle in ARGB form.
     * @param borderColor     the border color of the rectangle in ARGB form.
     */
    public void drawRectWithBorder(GuiGraphics graphics, int x1, int y1, int x2, int y2, int backgroundColor, int borderColor) {
        drawRectWithBorder(graphics, x1, y1, x2, y2, backgroundColor, borderColor, 0);
    }

    /**
     * Convenience method to draw a rectangle with a border.
     *
     * @param x1              the first x coordinate.
     * @param y1              the first y coordinate.
     * @param x2              the second x coordinate.
     * @param y2              the second y coordinate.
     * @param backgroundColor the background color of the rectangle in ARGB form.
     * @param borderColor     the border color of the rectangle in ARGB form.
     */
    public void drawRectWithBorder(GuiGraphics graphics, int x1, int y1, int x2, int y2, int backgroundColor, int borderColor, float zLevel) {
        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        // The push and pop keep the z offset from leaking into later drawing. The outline is drawn
        // after the fill so it stays visible.
        matrix.m_252880_(0, 0, zLevel);

        graphics.m_280509_(x1, y1, x2, y2, backgroundColor);
        graphics.m_280656_(x1, x2, y1, borderColor);
        graphics.m_280656_(x1, x2, y2, borderColor);
        graphics.m_280315_(x1, y1, y2, borderColor);
        graphics.m_280315_(x2, y1, y2, borderColor);

        matrix.m_85849_();
    }

    /**
     * Get the scaled window width.
     *
     * @return the scaled window width.
     */
    public int getScaledWidth() {
        return f_96541_.m_91268_().m_85445_();
    }

    /**
     * Get the scaled window height.
     *
     * @return the scaled window height.
     */
    public int getScaledHeight() {
        return f_96541_.m_91268_().m_85446_();
    }
}
