/*
 * Menu button that also has a small toggle area near its right edge for rich presence. When rich
 * presence is available, hovering that area draws a status label beside the button, and clicking
 * it starts or stops rich presence instead of passing the click on. While rich presence is active,
 * the icon alternates between two textures.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DiscordButton extends ButtonWithIcon {

    private static final long FLASH_RATE = 1000000L;
    public static final ResourceLocation ICON = new ResourceLocation("pixelmon", "textures/gui/discord.png");

    private static final ResourceLocation LIGHT = new ResourceLocation("pixelmon", "textures/gui/discord_light.png");


    public DiscordButton(int x, int y, int w, int h, Component title, Button.OnPress action) {
        super(null, x, y, w, h, title, action);
    }

    @Override
    public ResourceLocation getIcon() {
        if (ClientProxy.getRichPresence().isActive())
            return (System.currentTimeMillis() / (FLASH_RATE / 1250) & 1L) == 1L ? LIGHT : ICON;
        return ICON;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(graphics, mouseX, mouseY, partialTicks);
        if (ClientProxy.getRichPresence().isAvailable()) {
            // The toggle area lies strictly between 17 and 3 pixels in from the right edge, and 3
            // pixels in from the top and bottom; outside it, no label is drawn.
            if (!(mouseX > f_93620_ + f_93618_ - 17 && mouseX < f_93620_ + f_93618_ - 3 && mouseY > f_93621_ + 3 && mouseY < f_93621_ + f_93619_ - 3))
                return;
            boolean active = ClientProxy.getRichPresence().isActive();
            boolean initing = ClientProxy.getRichPresence().isIniting();
            // The label is yellow while starting, green when active and red when inactive; the
            // subtext key suffix follows the same three states.
            int color = initing ? 0xFFFF00 : active ? 0x00FF00 : 0xFF0000;
            String subtext = I18n.m_118938_("menu.richpresence." + (initing ? "starting" : active ? "disable" : "enable"));
            ScreenHelper.drawString(graphics, I18n.m_118938_("menu.richpresence"), f_93620_ + f_93618_ + 3, f_93621_ + 3, color);
            ScreenHelper.drawString(graphics, subtext, f_93620_ + f_93618_ + 3, f_93621_ + 11, color, false, true);
        }
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        if (ClientProxy.getRichPresence().isAvailable()) {
            if (mouseX > f_93620_ + f_93618_ - 17 && mouseX < f_93620_ + f_93618_ - 3 && mouseY > f_93621_ + 3 && mouseY < f_93621_ + f_93619_ - 3) {
                // A click while rich presence is starting is ignored, so init is not run a second
                // time.
                if (!ClientProxy.getRichPresence().isIniting()) {
                    if (ClientProxy.getRichPresence().isActive())
                        ClientProxy.getRichPresence().destruct();
                    else
                        ClientProxy.getRichPresence().init();
                }
                // Returning here skips super.m_5716_, so a click on the toggle area gets none of
                // the normal click handling.
                return;
            }
        }
        super.m_5716_(mouseX, mouseY);
    }
}
