package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The stats page of a Pokémon's summary.
 */
public class PokeCheckerStatsScreen extends PokeCheckerScreen {
    public PokeCheckerStatsScreen(PokemonStorage storage, StoragePosition position, @Nullable Screen parent) {
        super(Component.m_237115_("gui.screenpokechecker.stats"), storage, position, parent);
    }
}
