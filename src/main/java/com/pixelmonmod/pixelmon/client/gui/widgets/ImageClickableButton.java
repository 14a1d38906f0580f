/*
 * Draws a button from a region of a texture image that is supplied after construction. A 4-pixel
 * strip is drawn first as a base, then the button face, then a centered white label. The face and
 * label shift down while the button is held.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageClickableButton extends IndexedButton {
    private ResourceLocation resource;
    private int textureX, textureY;
    /**
     * Holds whatever the parent's m_6375_ returned and is cleared again by m_6348_. It moves the
     * face down by 1 pixel.
     */
    private boolean pressed = false;

    public ImageClickableButton(int buttonId, int x, int y, int textureX, int textureY, int width, int height, Button.OnPress action) {
        super(buttonId, x, y, width, height, Component.m_237119_(), action);
        this.textureX = textureX;
        this.textureY = textureY;
    }
    
    public ImageClickableButton updatePosition(int x, int y) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        return this;
    }
    
    /**
     * The constructor sets no texture, so this supplies the image that every draw uses.
     */
    public void setImage(ResourceLocation resource) {
        this.resource = resource;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return pressed = super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        pressed = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        // Nothing is drawn unless the f_93624_ flag is set.
        if (this.f_93624_) {
            Minecraft mc = Minecraft.m_91087_();
            // The strip comes from the texture rows just below the face region and lands on the
            // bottom edge. For example, with height 20 and textureY 0, rows 20 to 23 are drawn at
            // y+18, so 2 pixels show below the face.
            matrix.m_280218_(resource, f_93620_, f_93621_ +f_93619_ - 2, textureX, textureY +f_93619_, f_93618_, 4);
            matrix.m_280218_(resource, f_93620_, f_93621_ + (pressed ? 1 : 0), textureX, textureY, f_93618_, f_93619_);
            // The label's vertical offset is (height-8)/2, or (height-7)/2 while pressed. With
            // height 20 that is 6 or 6.5, which keeps the text moving with the face.
            ScreenHelper.drawCenteredString(matrix, mc.f_91062_, this.m_6035_().getString(), f_93620_ + f_93618_ / 2F, f_93621_ + (f_93619_ -(pressed ? 7 : 8)) / 2F, 0xFFFFFF, true);
        }
    }
}
