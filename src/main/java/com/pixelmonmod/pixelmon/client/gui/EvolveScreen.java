package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.EvoInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Asks whether a Pokémon may evolve: accepting or declining tells the server and closes the screen.
 */
public class EvolveScreen extends Screen {
    private final EvoInfo info;
    /**
     * Makes sure the server gets exactly one answer for this screen.
     */
    private boolean answered = false;

    public EvolveScreen(EvoInfo info) {
        super(Component.m_237115_("gui.evolution.title"));
        this.info = info;
    }

    public EvoInfo getInfo() {
        return this.info;
    }

    @Override
    protected void m_7856_() {
        // Two 100-wide buttons with a 4 gap are 204 wide, so the row starts 102 left of centre; on
        // a 400 wide screen the buttons sit at 98 and 202.
        int left = this.f_96543_ / 2 - 102;
        int top = this.f_96544_ / 2 + 40;
        this.m_142416_(Button.m_253074_(Component.m_237110_("gui.evolution.evolve", this.info.evolveInto), button -> this.answer(true)).m_252987_(left, top, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.evolution.cancel"), button -> this.answer(false)).m_252987_(left + 104, top, 100, 20).m_253136_());
    }

    /**
     * The title above the two answers.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, this.f_96544_ / 2.0F + 24, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void answer(boolean accept) {
        // Set before closing, so the close below does not send a refusal after an accept.
        this.answered = true;
        NetworkHelper.sendToServer(new EvolutionResponsePacket(this.info.pokemonUUID, accept));
        this.m_7379_();
    }

    @Override
    public void m_7379_() {
        // Leaving without an answer declines, so the server always gets an answer.
        if (!this.answered) {
            this.answered = true;
            NetworkHelper.sendToServer(new EvolutionResponsePacket(this.info.pokemonUUID, false));
        }
        Minecraft.m_91087_().m_91152_(null);
        // A move offered before the evolution (its screen opened over the question) is asked again; else the next
        // Pokémon waiting to evolve (two levelled in one battle) is asked.
        if (!ClientProxy.battleManager.checkLearnMove()) {
            ClientProxy.battleManager.checkEvolve();
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
