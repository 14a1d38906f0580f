package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The party being edited with the Pokémon editor, and whose it is.
 */
public class PokemonEditorPartyScreen extends Screen {
    /**
     * Static, so every instance shares them: null and empty until a party is being edited.
     */
    @Nullable
    public static UUID editedPlayerUUID;
    public static String editedPlayerName = "";

    public PokemonEditorPartyScreen() {
        super(Component.m_237115_("gui.pokemoneditor.party"));
    }
}
