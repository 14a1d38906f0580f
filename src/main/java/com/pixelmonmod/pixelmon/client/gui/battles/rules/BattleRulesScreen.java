/*
 * Shows a proposed battle's rules and answers the challenge identified by queryIndex. Accept, Deny
 * and m_7379_ all go through answer, which reports the choice to the server and then passes null
 * to m_91152_. Only an accepted, editable proposal also sends its rules, and those go out ahead of
 * the answer.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.rules;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.SetProposedRulesPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * The rules of a proposed battle: accept or decline the challenge with them.
 */
public class BattleRulesScreen extends BattleRulesBaseScreen {
    /**
     * Identifies the challenge in both packets answer can send.
     */
    private final int queryIndex;
    private final boolean editable;

    public BattleRulesScreen(int queryIndex, BattleRules rules, boolean editable) {
        this.queryIndex = queryIndex;
        this.rules = rules;
        this.editable = editable;
    }

    @Override
    public boolean isEditable() {
        return this.editable;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Accept spans centerX - 102 to centerX - 2 and Deny spans centerX + 2 to centerX + 102,
        // which leaves a 4-pixel gap centred on centerX; both sit 30 above f_96544_.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.acceptdeny.accept"), button -> this.answer(true)).m_252987_(this.centerX - 102, this.f_96544_ - 30, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.acceptdeny.deny"), button -> this.answer(false)).m_252987_(this.centerX + 2, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    /** Escape declines, as Deny does. */
    @Override
    public void m_7379_() {
        this.answer(false);
    }

    private void answer(boolean accept) {
        if (accept && this.editable) {
            // registerRules runs before the packet is built, so the packet carries this.rules as
            // it stands after that call. Both packets are sent before the accept packet, on the
            // same connection.
            this.registerRules();
            NetworkHelper.sendToServer(new SetProposedRulesPacket(this.queryIndex, this.rules));
        }
        NetworkHelper.sendToServer(new AcceptDeclineBattlePacket(this.queryIndex, accept));
        Minecraft.m_91087_().m_91152_(null);
    }
}
