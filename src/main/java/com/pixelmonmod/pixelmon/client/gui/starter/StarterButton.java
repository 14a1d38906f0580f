/*
 * Renders one starter slot on the starter choice screen, enlarged by an integer scale. The
 * constructor shifts and widens the button bounds to cover the scaled drawing. Rendering pushes a
 * pose, scales about the button's own corner, draws a highlight when clicked and then a question
 * mark or the starter's sprite, and pops the pose. A negative index marks a placeholder slot that
 * ignores clicks. The shown Pokemon is built from the starter list with the parent's options and
 * cached until invalidate clears it.
 */
package com.pixelmonmod.pixelmon.client.gui.starter;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.config.starter.StarterList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class StarterButton extends IndexedButton {
    int starterIndex;
    boolean clicked = false;
    ChooseStarterScreen parent;
    int scale;
    private Pokemon display = null;

    public StarterButton(int buttonID, int x, int y, int scale, ChooseStarterScreen parent, Button.OnPress action){
        super(buttonID, x - (15 * (scale-1)), y - (15 * (scale-1)), 40 * scale, 32 * scale, Component.m_237119_(), action);
        this.starterIndex = buttonID;
        this.parent = parent;
        this.scale = scale;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        PoseStack matrix = graphics.m_280168_();
        if (super.f_93624_) {
            matrix.m_85836_();
            if(scale>1){
                // Translating by minus x times (scale minus 1) before scaling keeps the corner in
                // place. With x 100 and scale 2, the shift is -100 and the scale doubles 100 to
                // 200, which lands back at 100.
                matrix.m_252880_(-(this.f_93620_*(scale-1.0F)), -(this.f_93621_*(scale-1.0F)), 0f);
                matrix.m_85841_((float)scale, (float)scale, 1f);
            }

            super.f_93622_ = this.m_5953_(mouseX, mouseY);
            if (clicked) {
                ScreenHelper.drawImageQuad(Resources.roundedButtonOver, graphics, this.f_93620_ + 4, this.f_93621_ - 1, 36, 32, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            }

            this.m_7979_(mouseX, mouseY, 0, 0.0, 0.0);

            if(this.starterIndex < 0)
                ScreenHelper.drawImageQuad(Resources.questionMark, graphics, this.f_93620_ + this.f_93618_/2f - 12, this.f_93621_ + 8, 24, 24, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            else {
                ScreenHelper.drawImageQuad(getDisplay().getSprite(), graphics, this.f_93620_ + 3, this.f_93621_ - 9, 36, 36, 0, 0, 1, 1, 1, 1, 1, 1, 0);
            }

            matrix.m_85849_();
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if(this.starterIndex < 0)
            return false;
        return super.m_6375_(mouseX, mouseY, button);
    }

    protected Pokemon getDisplay() {
        // The cache means the list lookup and the options-based build run once after each
        // invalidate. Render only calls this for a non-negative index.
        if(display == null)
            display = StarterList.getStarters().get(starterIndex).getDisplay(parent.options);
        return display;
    }

    protected void invalidate() {
        display = null;
    }
}
