/*
 * Builds and draws a vertical popup menu: a title bar, one textured slot per added button, and a
 * footer, all cut from the same popup texture. addButton appends a Button and grows f_93619_ by
 * one slot. m_87963_ then lays the buttons out top to bottom and moves each one to its slot before
 * drawing it, so a button's own position is only valid after a render pass. A click goes to the
 * first button whose m_274382_ returns true.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class ContextMenu extends AbstractWidget
{

    /**
     * A button width of 47 leaves (67 - 47) / 2 = 10 pixels on either side, which is why render
     * offsets buttons by 10.
     */
    public static final int MENU_WIDTH = 67;
    /**
     * Each slot is 19 pixels tall: 3 pixels of padding, a 13-pixel button, then 3 more below it.
     */
    public static final int BUTTON_SLOT_HEIGHT = 19;
    public static final int BUTTON_HEIGHT = 13;
    public static final int BUTTON_WIDTH = 47;

    /**
     * Buttons are kept in insertion order: a button's id is its index here, and buttons are drawn
     * from the top in this order.
     */
    List<Button> buttons;

    public ContextMenu(int xPos, int yPos, Component message) {
        super(xPos, yPos, MENU_WIDTH, BUTTON_HEIGHT, message);

        buttons = new ArrayList<>();
    }

    public ContextMenu addButton(String title, Button.OnPress action)
    {
        return addButton(title, action, Color.white);
    }

    public ContextMenu addButton(String title, Button.OnPress action, Color textColor)
    {
        // The id is the list size before adding, so ids run 0, 1, 2 in order; the x and y given
        // here are replaced on each render.
        buttons.add(new Button(buttons.size(), this.f_93620_, this.f_93621_, BUTTON_WIDTH, BUTTON_HEIGHT, title, action, textColor));
        // f_93619_ grows by one slot per button, so three buttons add 57.
        this.f_93619_ += BUTTON_SLOT_HEIGHT;
        return this;
    }

    public void moveTo(int xPos, int yPos)
    {
        this.f_93620_ = xPos;
        this.f_93621_ = yPos;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton)
    {
        // When f_93623_ is false, no click is handled at all.
        if (!f_93623_) return false;
        for(Button button : buttons) {
            if(button.m_274382_()) {
                // Only the first button reporting m_274382_ gets the click, and its result is
                // returned even if false; with no such button, the menu's own f_93622_ is
                // returned.
                return button.m_6375_(mouseX, mouseY, mouseButton);
            }
        }
        return this.f_93622_;
    }

    @Override
    protected void m_168797_(NarrationElementOutput p_168797_1_) {

    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if(!f_93624_) return;

        PoseStack matrix = graphics.m_280168_();
        matrix.m_85836_();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        // Moves the menu 100 units toward the viewer, with depth testing enabled, so it draws over
        // other widgets.
        matrix.m_252880_(0.0F, 0.0F, 100.0F);
        Minecraft mc = Minecraft.m_91087_();

        int titleBarHeight = 11;
        int paddingY = 3;
        int posX = this.f_93620_ + 10;
        // Button slots start directly under the 11-pixel title bar.
        int posY = this.f_93621_ + titleBarHeight;

        int footerHeight = 5;
        //Draw title bar
        graphics.m_280218_(Resources.pokecheckerPopup, this.f_93620_, this.f_93621_, 0, 0, MENU_WIDTH, titleBarHeight);

        //Draw title
        ScreenHelper.drawCenteredString(graphics, m_6035_(), this.f_93620_ + MENU_WIDTH / 2F, this.f_93621_ + 2, 0xFFFFFF, true);

        // With two buttons, the slots sit 11 and 30 pixels below the top, and each button is drawn
        // 3 pixels down inside its slot.
        for (Button button : buttons)
        {
            //Draw button slot
            graphics.m_280218_(Resources.pokecheckerPopup, this.f_93620_, posY, 0, titleBarHeight, MENU_WIDTH, BUTTON_SLOT_HEIGHT);

            //Draw text
            button.render(graphics, posX, posY + paddingY, mouseX, mouseY, partialTicks);

            // posY moves one slot per button, which matches the footer position computed below: 11
            // + 19 * count, e.g. 49 for two buttons. The footer is taken from texture row 75 - 5 =
            // 70.
            posY += BUTTON_SLOT_HEIGHT;
        }

        //Draw footer
        graphics.m_280218_(Resources.pokecheckerPopup, this.f_93620_, this.f_93621_ + titleBarHeight + BUTTON_SLOT_HEIGHT * buttons.size(), 0, 75 - footerHeight, MENU_WIDTH, footerHeight);

        matrix.m_252880_(0.0F, 0.0F, 0.0F);
        RenderSystem.disableDepthTest();
        // Popping restores the pose pushed at the start, so the z translation is dropped with it.
        matrix.m_85849_();
    }

    /**
     * Menu entry that takes its position from the coordinates passed to render on every frame and
     * draws its label in textColor.
     */
    private static class Button extends IndexedButton
    {
        Color textColor;

        protected Button(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, OnPress pressedAction, Color textColor) {
            super(buttonId, x, y, widthIn, heightIn, buttonText, pressedAction);
            this.textColor = textColor;
        }

        public void render(GuiGraphics graphics, int xPos, int yPos, int mouseX, int mouseY, float partialTicks) {
            this.f_93620_ = xPos;
            this.f_93621_ = yPos;

            // f_93622_ is recomputed each frame from the new position; the test is inclusive at
            // the top-left and exclusive at the far edges.
            this.f_93622_ = mouseX >= this.f_93620_ && mouseY >= this.f_93621_ && mouseX < this.f_93620_ + this.f_93618_ && mouseY < this.f_93621_ + this.f_93619_;

            if(f_93622_)
                graphics.m_280218_(Resources.pokecheckerPopup, xPos, yPos + 1, 1, 76, BUTTON_WIDTH, BUTTON_HEIGHT);

            // The scale is 47 over the text width, capped at 1: a 94-pixel label gives 0.5, while
            // a short one stays at 1. An empty label has width 0, so the float division yields
            // infinity and min still picks 1.
            float scale = Math.min((float) BUTTON_WIDTH / Minecraft.m_91087_().f_91062_.m_92895_(this.m_6035_().getString()), 1);

            //If text is larger than button, scale down text
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(scale, scale, 1);
            String string = m_6035_().getString();
            // Coordinates are divided by scale because the pose stack is scaled. The y term
            // centers the scaled line height inside the 13-pixel button, then adds 1.
            ScreenHelper.drawCenteredString(graphics, string, (xPos + BUTTON_WIDTH / 2F) / scale, (yPos + (BUTTON_HEIGHT - Minecraft.m_91087_().f_91062_.f_92710_ * scale) / 2f) / scale + 1, textColor.getRGB(), true);
            graphics.m_280168_().m_85849_();
        }
    }
}
