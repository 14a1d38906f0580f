/*
 * Asks the player to confirm opening a pack: yes sends an OpenPackPacket with no contents and
 * closes, no only closes.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Asks whether to open the pack in the main hand; opening it is up to the server.
 */
public class PackConfirmScreen extends Screen {

    public PackConfirmScreen() {
        super(Component.m_237115_("tcg.pack.confirm"));
    }

    @Override
    protected void m_7856_() {
        // Yes starts 105 left of centre and no 5 right of it; both are 100 wide, leaving 10 px
        // between them.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button -> this.confirm()).m_252987_(this.f_96543_ / 2 - 105, this.f_96544_ / 2, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 + 5, this.f_96544_ / 2, 100, 20).m_253136_());
    }

    public void confirm() {
        // The packet carries no data, so the server decides which pack is opened.
        NetworkHelper.sendToServer(new OpenPackPacket());
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics, mouseX, mouseY, partialTicks);
        // The title is centred 20 px above the buttons and drawn before the base call.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 20, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
