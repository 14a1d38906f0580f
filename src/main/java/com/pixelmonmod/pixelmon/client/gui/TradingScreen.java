/*
 * Drives the trade machine screen from the static state in ClientTradingManager and sends the
 * player's choices to the server as ServerTradesPacket messages. Choosing a slot sends
 * selectPokemon and clears the local ready flag, Ready flips the flag and sends it, and closing
 * sends cancel, resets the manager and closes the screen. Button labels and activity are
 * recomputed from the client party and the manager on every tick and before every frame, so state
 * changed elsewhere while the screen is open shows up. The partner's offer and ready state are
 * drawn in a column to the right.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ServerTradesPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The trade machine's screen, showing the two players' offers (ClientTradingManager). A party
 * button offers that Pokémon, Ready says the player agrees to the shown trade; leaving the screen
 * leaves the machine.
 */
public class TradingScreen extends Screen {
    /**
     * One button per party slot, indexed by slot number.
     */
    private final Button[] partyButtons = new Button[PlayerPartyStorage.MAX_PARTY];
    /**
     * -1 means no Pokémon is chosen yet, which keeps Ready inactive.
     */
    private int selectedSlot = -1;
    private Button ready;

    public TradingScreen() {
        super(Component.m_237115_("gui.trading.title"));
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 150;
        int top = this.f_96544_ / 2 - 60;
        for (int slot = 0; slot < PlayerPartyStorage.MAX_PARTY; slot++) {
            // The loop variable changes on every pass, so each button's action captures its own
            // copy of the slot.
            int chosen = slot;
            // Rows are 22 apart: a 20-pixel button plus a 2-pixel gap. The label starts empty and
            // is filled in by updateButtons.
            this.partyButtons[slot] = this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> this.selectPokemon(chosen)).m_252987_(left, top + slot * 22, 100, 20).m_253136_());
        }
        // Ready sits under six rows of party buttons, 4 pixels below the last one and centred.
        this.ready = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.trading.ready"), b -> this.toggleReady()).m_252987_(this.f_96543_ / 2 - 50, top + 6 * 22 + 4, 100, 20).m_253136_());
        // Labels and activity are set before the first frame, so empty slots never look pressable.
        this.updateButtons();
    }

    private void selectPokemon(int slot) {
        this.selectedSlot = slot;
        // Changing the offer clears the player's own ready flag before the server is told, so the
        // player is not left ready for an offer they just changed.
        ClientTradingManager.player1Ready = false;
        NetworkHelper.sendToServer(ServerTradesPacket.selectPokemon(slot));
    }

    private void toggleReady() {
        // The local flag is flipped first, and its new value is what is sent, so the client's
        // label and the message agree.
        ClientTradingManager.player1Ready = !ClientTradingManager.player1Ready;
        NetworkHelper.sendToServer(ServerTradesPacket.ready(ClientTradingManager.player1Ready));
    }

    /**
     * The party buttons follow the party (it changes when a trade is made). Ready can be pressed
     * once both sides offer a Pokémon; it shows whether the player is ready.
     */
    private void updateButtons() {
        PlayerPartyStorage party = ClientStorageManager.party();
        for (int slot = 0; slot < this.partyButtons.length; slot++) {
            Pokemon pokemon = party.get(slot);
            // An empty slot gets a blank label and is made inactive, so it cannot send a
            // selection.
            this.partyButtons[slot].m_93666_(pokemon == null ? Component.m_237119_() : pokemon.getDisplayName());
            this.partyButtons[slot].f_93623_ = pokemon != null;
        }
        // Ready works only with a partner present, a slot chosen here, and both the selected stats
        // and the partner's target known.
        this.ready.f_93623_ = ClientTradingManager.tradePartner != null && this.selectedSlot >= 0 && ClientTradingManager.selectedStats != null && ClientTradingManager.tradeTarget != null;
        // The label names the opposite action: while the player is ready it offers "not ready".
        this.ready.m_93666_(Component.m_237115_(ClientTradingManager.player1Ready ? "gui.trading.notready" : "gui.trading.ready"));
    }

    @Override
    public void m_86600_() {
        // Refreshing on each tick picks up party and trade changes even between frames.
        this.updateButtons();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Refreshing before super draws the buttons means they show this frame's state.
        this.updateButtons();
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        int x = this.f_96543_ / 2 + 50;
        int y = this.f_96544_ / 2 - 60;
        Pokemon target = ClientTradingManager.tradeTarget;
        // Without a partner a waiting message is shown. With a partner but no target yet, nothing
        // is drawn in the column.
        if (ClientTradingManager.tradePartner == null) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("pixelmon.blocks.trademachine.waiting"), x, y, 0xFFFFFF, false);
        } else if (target != null) {
            graphics.m_280614_(this.f_96547_, target.getDisplayName(), x, y, 0xFFFFFF, false);
            if (ClientTradingManager.tradeTargetStats != null) {
                // The level line appears only once the target's stats are known, 12 pixels below
                // the name.
                graphics.m_280614_(this.f_96547_, Component.m_237110_("gui.trading.level", ClientTradingManager.tradeTargetStats.level), x, y + 12, 0xFFFFFF, false);
            }
        }
        // The partner's ready state is drawn in green whether or not a target is shown.
        if (ClientTradingManager.player2Ready) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.trading.partnerready"), x, y + 24, 0x55FF55, false);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // The server is told first, then the local trade state is cleared, then the screen is set
        // to null, so reopening the screen starts with no partner, offer or ready flags.
        NetworkHelper.sendToServer(ServerTradesPacket.cancel());
        ClientTradingManager.reset();
        Minecraft.m_91087_().m_91152_(null);
    }
}
