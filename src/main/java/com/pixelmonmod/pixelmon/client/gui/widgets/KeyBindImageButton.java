/*
 * Image button that, while hovered, shows a small tooltip near the cursor made of an optional text
 * and the name of an optional key mapping, e.g. "Open (R)". Both parts are set through chainable
 * setters, and either may be null. showTooltip turns the tooltip off entirely.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.StringUtils;

public class KeyBindImageButton extends ImageButton {

    /**
     * The tooltip box starts 8 pixels left of and 3 pixels below the cursor, with 2 pixels of
     * padding inside.
     */
    private static final int OFFSET_X = -8, OFFSET_Y = 3;
    private static final int PADDING_X = 2, PADDING_Y = 2;

    public boolean showTooltip = true;

    private String tooltip;
    private KeyMapping keyBinding;

    public KeyBindImageButton(int id, int x, int y, int width, int height, ResourceLocation resource, float r, float g, float b, Button.OnPress pressedAction) {
        super(id, x, y, width, height, resource, r, g, b, pressedAction);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (f_93624_)
            ScreenHelper.drawImage(resource, graphics, f_93620_, f_93621_, f_93618_, f_93619_, r, g, b, 1.0f, 1.0f);

        // The tooltip needs the cursor inside the inclusive hover bounds, f_93623_ true and
        // showTooltip set; it is drawn even when f_93624_ hides the image.
        if (isHovered(mouseX, mouseY) && f_93623_ && showTooltip)
            renderTooltip(graphics, mouseX, mouseY, partialTicks);
    }

    public void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Nothing is drawn when there is no text and no key; an empty text with a key still shows
        // the key part.
        if ((tooltip == null || tooltip.equals("")) && keyBinding == null) return;

        Minecraft mc = Minecraft.m_91087_();
        graphics.m_280168_().m_85836_();
        RenderSystem.enableDepthTest();
        // Shifts the tooltip 1 pixel right and down and 10 units toward the viewer, so it draws
        // over the button image.
        graphics.m_280168_().m_252880_(1.0F, 1.0F, 10.0F);

        StringBuilder sb = new StringBuilder(tooltip == null ? "" : tooltip);

        String keybindText = keyBinding == null ? "" : "(" + StringUtils.capitalize(keyBinding.getKey().m_84875_().getString()) + ")";

        // A space separates the two parts only when both are non-empty.
        if (sb.length() > 0 && keybindText.length() > 0) sb.append(" ");

        sb.append(keybindText);

        // The width of the joined string sizes the box, which is this width plus 4 wide and one
        // line height plus 4 tall.
        int width = mc.f_91062_.m_92895_(sb.toString());

        //Draw background box
        graphics.m_280509_(mouseX + OFFSET_X, mouseY + OFFSET_Y, mouseX + OFFSET_X + width + 2 * PADDING_X, mouseY + OFFSET_Y + mc.f_91062_.f_92710_ + 2 * PADDING_Y, -1437248170);

        if (tooltip != null)
            ScreenHelper.drawString(graphics, mc.f_91062_, tooltip, mouseX + OFFSET_X + PADDING_X, mouseY + OFFSET_Y + PADDING_Y, Color.white.getRGB());

        if (keyBinding != null) {
            // The key part is right-aligned: it starts at the combined width minus its own width,
            // so it lands after the text and the space, drawn in gray.
            ScreenHelper.drawString(graphics, mc.f_91062_, keybindText, mouseX + OFFSET_X + PADDING_X + width - mc.f_91062_.m_92895_(keybindText), mouseY + OFFSET_Y + PADDING_Y, Color.gray.getRGB());
        }

        RenderSystem.disableDepthTest();
        graphics.m_280168_().m_85849_();
    }

    public KeyBindImageButton setTooltip(@Nullable String text) {
        this.tooltip = text;
        return this;
    }

    public KeyBindImageButton setKeyBind(@Nullable KeyMapping key) {
        this.keyBinding = key;
        return this;
    }
}
