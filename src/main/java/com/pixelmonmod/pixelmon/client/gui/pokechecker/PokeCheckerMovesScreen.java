package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The moves page of a Pokémon's summary.
 */
public class PokeCheckerMovesScreen extends PokeCheckerScreen {
    public PokeCheckerMovesScreen(PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        super(Component.m_237115_("gui.screenpokechecker.moves"), storage, position, parent);
    }
}
