/*
 * A button with an icon that also holds a rich presence toggle near its right edge. While rich
 * presence is active, the icon flashes between two textures. While it is available, hovering the
 * toggle shows a coloured status label beside the button, and clicking it starts or stops rich
 * presence instead of running the button action.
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
    private static final long FLASH_RATE = 1000000;
    private static final ResourceLocation ICON = new ResourceLocation("pixelmon", "textures/gui/discord.png");
    private static final ResourceLocation LIGHT = new ResourceLocation("pixelmon", "textures/gui/discord_light.png");

    public DiscordButton(int x, int y, int width, int height, Component message, Button.OnPress action) {
        super(null, x, y, width, height, message, action);
    }

    @Override
    public ResourceLocation getIcon() {
        if (ClientProxy.getRichPresence().isActive()) {
            // The clock divided by 800 flips parity every 800 ms: 1600 ms gives 2, which is even,
            // so ICON; 2400 ms gives 3, which is odd, so LIGHT.
            return (System.currentTimeMillis() / 800 & 1) == 1 ? LIGHT : ICON;
        } else {
            return ICON;
        }
    }

    @Override
    public void m_87963_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(matrix,mouseX, mouseY, partialTicks);
        if (ClientProxy.getRichPresence().isAvailable()) {
            // is mouse over the rich presence toggle area at the right edge of the button
            boolean hovering = mouseX > this.f_93620_ + this.f_93618_ - 17 && mouseX < this.f_93620_ + this.f_93618_ - 3 && mouseY > this.f_93621_ + 3 && mouseY < this.f_93621_ + this.f_93619_ - 3;
            if (hovering) {
                boolean active = ClientProxy.getRichPresence().isActive();
                boolean initing = ClientProxy.getRichPresence().isIniting();
                // Starting takes precedence over the active state: yellow while starting,
                // otherwise green when active and red when not.
                int color = initing ? 0xFFFF00 : (active ? 0x00FF00 : 0xFF0000);
                String subtext = I18n.m_118938_("menu.richpresence." + (initing ? "starting" : (active ? "disable" : "enable")));
                ScreenHelper.drawString(matrix, I18n.m_118938_("menu.richpresence"), this.f_93620_ + this.f_93618_ + 3, this.f_93621_ + 3, color);
                ScreenHelper.drawString(matrix, subtext, this.f_93620_ + this.f_93618_ + 3, this.f_93621_ + 11, color, false, true);
            }
        }
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        if (ClientProxy.getRichPresence().isAvailable()) {
            // This is the same zone as in m_87963_; both checks must change together, or the hover
            // label and the click target drift apart.
            boolean hovering = mouseX > this.f_93620_ + this.f_93618_ - 17 && mouseX < this.f_93620_ + this.f_93618_ - 3 && mouseY > this.f_93621_ + 3 && mouseY < this.f_93621_ + this.f_93619_ - 3;
            if (hovering) {
                // A click during start-up is swallowed, so neither init nor destruct is called
                // while it is still starting.
                if (!ClientProxy.getRichPresence().isIniting()) {
                    if (ClientProxy.getRichPresence().isActive()) {
                        ClientProxy.getRichPresence().destruct();
                    } else {
                        ClientProxy.getRichPresence().init();
                    }
                }
                // Returning here skips super, so a click on the toggle does not trigger the button
                // action.
                return;
            }
        }
        super.m_5716_(mouseX, mouseY);
    }
}
