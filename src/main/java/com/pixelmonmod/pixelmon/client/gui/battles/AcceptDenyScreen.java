/*
 * Shows a battle challenge with accept and decline buttons and sends the player's answer back to
 * the server, tagged with the query index the screen was opened with. Both buttons, and closing
 * without an answer, go through answer, which marks the screen answered, sends the packet and
 * clears the screen.
 */
package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleQueryPacket;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Another player challenges this one: accept or decline the battle.
 */
public class AcceptDenyScreen extends Screen {
    @Nullable
    public static BattleQueryPacket opponent;
    @Nullable
    public static BattleRules rules;

    private final int queryIndex;
    private boolean answered = false;

    public AcceptDenyScreen(int queryIndex) {
        super(Component.m_237115_("gui.acceptdeny.challenged"));
        this.queryIndex = queryIndex;
    }

    @Override
    protected void m_7856_() {
        // Two 100-wide buttons placed 4 apart span 204 pixels, so starting 102 left of the middle
        // centres them just below the title.
        int left = this.f_96543_ / 2 - 102;
        int top = this.f_96544_ / 2 + 20;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.acceptdeny.accept"), button -> this.answer(true)).m_252987_(left, top, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.acceptdeny.deny"), button -> this.answer(false)).m_252987_(left + 104, top, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn centred 10 pixels above the middle, before super draws the buttons.
        ScreenHelper.drawCenteredString(graphics, this.f_96539_, this.f_96543_ / 2.0F, this.f_96544_ / 2.0F - 10, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void answer(boolean accept) {
        // This is set before anything else so that a later close through the override below cannot
        // send a second, declining answer.
        this.answered = true;
        NetworkHelper.sendToServer(new AcceptDeclineBattlePacket(this.queryIndex, accept));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_7379_() {
        // Leaving without choosing, for example with Escape, counts as declining the challenge.
        if (!this.answered) {
            this.answer(false);
        }
    }
}
