/*
 * Lists the moves from getRelearnableMoves for the party Pokémon at pokemonSlot, sorted by
 * localized name, as buttons in columns of twelve. The cost item is shown above the list when it
 * is set. getPokemon reads the party live on each call, so an empty slot gives an empty list and
 * only the cancel button appears. Picking a move sends NPCTeachMovePacket and closes directly,
 * while cancel goes through m_7379_, which sends RelearnerTutorClosePacket(true) first.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RelearnerTutorClosePacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The move relearner's list for one party Pokémon (EnumGuiScreen.Relearner, data[0] = party
 * slot): the moves it could have learnt or forgot and does not know; picking one asks the NPC to teach it
 * (NPCTeachMovePacket with relearner = true), paying ServerStorageDisplay.relearnerCost.
 */
public class RelearnerScreen extends Screen {
    private final int pokemonSlot;

    public RelearnerScreen(int pokemonSlot) {
        super(Component.m_237115_("gui.relearner.title"));
        this.pokemonSlot = pokemonSlot;
    }

    public Pokemon getPokemon() {
        return ClientStorageManager.party().get(this.pokemonSlot);
    }

    public List<ImmutableAttack> getMoves() {
        List<ImmutableAttack> moves = new ArrayList<>();
        Pokemon pokemon = this.getPokemon();
        if (pokemon == null) {
            return moves;
        }
        moves.addAll(pokemon.getRelearnableMoves());
        // Sorted by localized name, so the order follows the client's language.
        moves.sort(Comparator.comparing(ImmutableAttack::getLocalizedName));
        return moves;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 100;
        // The cost line appears only for a non-null cost for which m_41619_ is false. It reads
        // m_41613_, then " x ", then m_41786_, for example "3 x " followed by the name.
        if (ServerStorageDisplay.relearnerCost != null && !ServerStorageDisplay.relearnerCost.m_41619_()) {
            this.m_142416_(new StringWidget(left, 12, 200, 12, Component.m_237113_(ServerStorageDisplay.relearnerCost.m_41613_() + " x ").m_7220_(ServerStorageDisplay.relearnerCost.m_41786_()), this.f_96547_));
        }
        List<ImmutableAttack> moves = this.getMoves();
        for (int i = 0; i < moves.size(); i++) {
            ImmutableAttack attack = moves.get(i);
            this.m_142416_(Button.m_253074_(attack.getTranslatedName(), b -> {
                NetworkHelper.sendToServer(new NPCTeachMovePacket(this.pokemonSlot, attack, true));
                // Closing here skips m_7379_, so no RelearnerTutorClosePacket follows a pick.
                Minecraft.m_91087_().m_91152_(null);
            }).m_252987_(left + (i / 12) * 205, 30 + (i % 12) * 22, 200, 20).m_253136_());
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        // Every close that goes through here tells the server the tutor was closed, including the
        // cancel button.
        NetworkHelper.sendToServer(new RelearnerTutorClosePacket(true));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
