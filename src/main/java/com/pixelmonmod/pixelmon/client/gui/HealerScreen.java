/*
 * Draws a healing screen and, when closed, tells the server which healer it belonged to. When
 * built with a texture index, m_88315_ draws a 240×80 panel near the top centre, a speaker name
 * picked by that index, and a healing message wrapped to 200 pixels and centred line by line.
 * m_7861_ sends a packet naming that speaker, or the plain healer key when the screen was built
 * with no argument.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class HealerScreen extends Screen {

    /**
     * Only the int constructor sets this; it turns on the nurse panel and the speaker-specific
     * packet.
     */
    boolean isNurse = false;
    /**
     * Index 1 picks the "gui.nursejoy" key; every other value, including 0, picks "gui.nursejohn".
     */
    int textureIndex = 0;

    public HealerScreen() {
        super(Component.m_237119_());
    }

    public HealerScreen(int texture) {
        this();
        this.isNurse = true;
        this.textureIndex = texture;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_86600_() {
    }

    public void actionPerformed(Button button) {
    }

    public void m_280039_(GuiGraphics guiGraphics) {}

    @Override
    public void m_280273_(GuiGraphics guiGraphics, int x, int y, float ticks) {}

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {

        if (this.isNurse) {
            ScreenHelper.drawImageQuad(Resources.evo, matrixStack, this.f_96543_ / 2f - 120, this.f_96544_ / 4f - 40, 240, 80, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1, 0.0000000000000000000000f);
            String shopKeeper;
            if (this.textureIndex == 1) shopKeeper = I18n.m_118938_("gui.nursejoy");
            else shopKeeper = I18n.m_118938_("gui.nursejohn");
            String shopper = I18n.m_118938_("gui.nursejoy.healing");

            matrixStack.drawString(this.f_96547_, shopKeeper, this.f_96543_ / 2f - 107, this.f_96544_ / 4f - 32, 16777215, true);

            // Wrap the chat text into lines at most 200 pixels wide
            ArrayList<String> chatText = new ArrayList<>();
            chatText.add(shopper);
            // The list can grow during the loop, so the bound is re-read on each pass and spilled
            // words get their own line.
            for (int index = 0; index < chatText.size(); index++) {
                // Each pass moves the last word of an over-wide line to the front of the next
                // line, e.g. "a b c" becomes "a b" plus "c", then "a" plus "b c" if it is still
                // too wide.
                while (this.f_96541_.f_91062_.m_92895_(chatText.get(index)) > 200) {
                    String page = chatText.get(index);
                    int li = page.lastIndexOf(" ");
                    // A line with no space cannot be split, so it is drawn over-wide rather than
                    // looping forever.
                    if (li < 0) break;
                    if (index + 1 == chatText.size()) {
                        chatText.add(page.substring(li + 1));
                    } else {
                        chatText.set(index + 1, page.substring(li + 1) + " " + chatText.get(index + 1));
                    }
                    chatText.set(index, page.substring(0, li));
                }
                // Lines are centred horizontally and stacked 14 pixels apart below the name.
                matrixStack.drawString(this.f_96547_, chatText.get(index), this.f_96543_ / 2f - this.f_96541_.f_91062_.m_92895_(chatText.get(index)) / 2f, this.f_96544_ / 4f - 20 + 14 * index, 16777215, true);
            }
        }

        super.m_88315_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // The packet carries the translated string, so the server receives text in the client's
        // language rather than the key.
        if (this.isNurse) {
            if (this.textureIndex == 1)
                NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("gui.nursejoy")));
            else
                NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("gui.nursejohn")));
        } else
            NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("tile.healer")));
    }
}
