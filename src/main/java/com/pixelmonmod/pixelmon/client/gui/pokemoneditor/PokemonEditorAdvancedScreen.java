package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The advanced page of the Pokémon editor.
 */
public class PokemonEditorAdvancedScreen extends Screen {
    /**
     * Only the title is set here.
     */
    public PokemonEditorAdvancedScreen() {
        super(Component.m_237115_("gui.pokemoneditor.advanced"));
    }
}
