/*
 * Shows the fixed duel rules as five lines of text: deck size, copies per card, hand size, prizes
 * and bench size, each read from a LogicHelper or GameServerState constant. Nothing on this screen
 * changes them; the rulebook stack is only held and returned by getRulebook.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.duel.state.GameServerState;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The rulebook opened away from a battle block: the rules duels are played by.
 */
public class TCGRuleEditorScreen extends TCGScreenBase {
    private final Player player;
    private final ItemStack rulebook;

    public TCGRuleEditorScreen(Player player, ItemStack rulebook) {
        super();
        this.player = player;
        this.rulebook = rulebook;
    }

    public ItemStack getRulebook() {
        return this.rulebook;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        int x = this.f_96543_ / 2 - 100;
        // The lines start 40 px above centre and step down 12 px each, so the fifth ends at centre
        // + 8.
        int y = this.f_96544_ / 2 - 40;
        // Each value is passed as an argument to its translation key, so the key's text decides
        // where the number appears.
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.rules.decksize", LogicHelper.DECK_SIZE).getString(), x, y, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.rules.copies", LogicHelper.MAX_COPIES).getString(), x, y + 12, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.rules.hand", GameServerState.HAND_SIZE).getString(), x, y + 24, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.rules.prizes", GameServerState.PRIZE_COUNT).getString(), x, y + 36, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, Component.m_237110_("tcg.rules.bench", GameServerState.BENCH_SIZE).getString(), x, y + 48, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
