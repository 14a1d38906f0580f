/*
 * Shows one button for each move in ZygardeCubePacket.CUBE_MOVES, for the party slot given when
 * the screen is built. open() builds it only when the party's selected Pokémon is a Zygarde.
 * Pressing a move sends the slot and the move's index to the server, then closes the screen.
 * Cancel closes without sending anything.
 */
package com.pixelmonmod.pixelmon.client.gui.zygarde;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde.ZygardeCubePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The moves the Zygarde Cube teaches, offered for the Zygarde selected in the party; picking one
 * asks the server to teach it.
 */
public class ZygardeCubeScreen extends Screen {
    /**
     * Captured when the screen opens and sent back with the chosen move.
     */
    private final int slot;

    public ZygardeCubeScreen(int slot) {
        super(Component.m_237115_("item.pixelmon.zygarde_cube"));
        this.slot = slot;
    }

    /**
     * Opens the screen when the party's selected Pokémon is a Zygarde.
     */
    public static void open() {
        PlayerPartyStorage party = ClientStorageManager.party();
        // An empty slot gives null, and then no screen opens.
        Pokemon pokemon = party.get(party.getSelectedSlot());
        if (pokemon != null && pokemon.getSpecies().is(PixelmonSpecies.ZYGARDE)) {
            Minecraft.m_91087_().m_91152_(new ZygardeCubeScreen(party.getSelectedSlot()));
        }
    }

    @Override
    protected void m_7856_() {
        // Buttons are placed 22 pixels apart from y 30, so the third button sits at y 74.
        for (int i = 0; i < ZygardeCubePacket.CUBE_MOVES.length; i++) {
            // Copied into a local the lambda can capture; the move's index is sent, not its name.
            int move = i;
            String name = ZygardeCubePacket.CUBE_MOVES[i];
            // Falls back to the raw move name when the registry has no such move.
            Component text = AttackRegistry.getAttackBase(name).map(ImmutableAttack::getTranslatedName).orElse(Component.m_237113_(name));
            this.m_142416_(Button.m_253074_(text, button -> {
                NetworkHelper.sendToServer(new ZygardeCubePacket(this.slot, move));
                // Setting no screen closes this one straight away.
                Minecraft.m_91087_().m_91152_(null);
            }).m_252987_(this.f_96543_ / 2 - 60, 30 + i * 22, 120, 20).m_253136_());
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
