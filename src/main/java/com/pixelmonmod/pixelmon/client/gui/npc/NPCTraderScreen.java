/*
 * Shows the NPC's offered species and the wanted species as two centred lines, with accept and
 * cancel buttons below. hasPokemon comes from the caller and only sets f_93623_ on the accept
 * button; the screen never looks at the party itself. Accepting sends AcceptNPCTradePacket and
 * closes through m_91152_(null), and cancel uses the inherited m_7379_.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.pixelmonmod.pixelmon.api.trading.ClientTradePair;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.AcceptNPCTradePacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * An NPC offers a Pokémon for one of the player's: the trade can be made when the player has the
 * wanted Pokémon.
 */
public class NPCTraderScreen extends Screen {
    private final UUID npc;
    private final ClientTradePair tradePair;
    private final boolean hasPokemon;

    public NPCTraderScreen(UUID npc, ClientTradePair tradePair, boolean hasPokemon) {
        super(Component.m_237115_("gui.trading.npc"));
        this.npc = npc;
        this.tradePair = tradePair;
        this.hasPokemon = hasPokemon;
    }

    public ClientTradePair getTradePair() {
        return this.tradePair;
    }

    @Override
    protected void m_7856_() {
        // Two buttons 100 wide with a 4-pixel gap span 204 pixels, so width / 2 - 102 centres
        // them. They sit 40 above the bottom.
        int left = this.f_96543_ / 2 - 102;
        int top = this.f_96544_ - 40;
        Button trade = Button.m_253074_(Component.m_237115_("gui.trading.accept"), button -> {
            // Only the NPC's UUID is sent; the trade pair shown on screen is not.
            NetworkHelper.sendToServer(new AcceptNPCTradePacket(this.npc));
            Minecraft.m_91087_().m_91152_(null);
        }).m_252987_(left, top, 100, 20).m_253136_();
        trade.f_93623_ = this.hasPokemon;
        this.m_142416_(trade);
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(left + 104, top, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The offered species is drawn 20 above the centre and the wanted one at the centre, both
        // in white. super is called afterwards, so the buttons are drawn over the text.
        graphics.m_280137_(this.f_96547_, I18n.m_118938_("gui.npctrader.their") + ": " + this.tradePair.offer().speciesName().getString(), this.f_96543_ / 2, this.f_96544_ / 2 - 20, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, I18n.m_118938_("gui.npctrader.yours") + ": " + this.tradePair.exchange().speciesName().getString(), this.f_96543_ / 2, this.f_96544_ / 2, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
