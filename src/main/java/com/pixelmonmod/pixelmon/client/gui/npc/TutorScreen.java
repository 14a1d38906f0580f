/*
 * Shows, for the party Pokémon in one slot, a column of buttons built from the static moveList,
 * with a cancel button at the bottom. Picking a move sends an NPCTeachMovePacket for that slot and
 * then clears the current screen. Cancelling goes through m_7379_, which sends a
 * RelearnerTutorClosePacket before closing.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.tutor.LearnableMove;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RelearnerTutorClosePacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A move tutor's list of moves for one party Pokémon; picking a move it can learn asks the NPC to
 * teach it.
 */
public class TutorScreen extends Screen {
    /**
     * Static and shared by every TutorScreen. Whatever it holds when the screen lays out becomes
     * the buttons, in list order, so it needs filling before that happens.
     */
    public static List<LearnableMove> moveList = Lists.newArrayList();

    private final int pokemonSlot;
    private final UUID npc;

    public TutorScreen(int pokemonSlot, UUID npc, Component title) {
        super(title);
        this.pokemonSlot = pokemonSlot;
        this.npc = npc;
    }

    public Pokemon getPokemon() {
        // Looks the slot up in the client-side party on each call, so it shows the slot as it is
        // now, not as it was when the screen opened.
        return ClientStorageManager.party().get(this.pokemonSlot);
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 100;
        int top = 30;
        // Each move gets a 200-wide row centred on the screen, 22 pixels below the last (20 high
        // plus a 2-pixel gap). The third move (i = 2) sits at y = 30 + 44 = 74.
        for (int i = 0; i < moveList.size(); i++) {
            LearnableMove move = moveList.get(i);
            Button button = Button.m_253074_(move.attack().getTranslatedName(), b -> {
                // Sends the slot fixed at construction, whatever the party holds there now.
                NetworkHelper.sendToServer(new NPCTeachMovePacket(this.pokemonSlot, move.attack(), false));
                Minecraft.m_91087_().m_91152_(null);
            }).m_252987_(left, top + i * 22, 200, 20).m_253136_();
            // Moves that are not learnable still get a row, with f_93623_ set from
            // move.learnable().
            button.f_93623_ = move.learnable();
            this.m_142416_(button);
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        NetworkHelper.sendToServer(new RelearnerTutorClosePacket(false));
        Minecraft.m_91087_().m_91152_(null);
    }
}
