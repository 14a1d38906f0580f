package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.client.gui.screens.Screen;

/**
 * An editor whose Pokémon can be exported to text and imported back.
 */
public interface IImportableContainer {
    String getExportText();

    /**
     * Reads the text into the editor; returns an error message, or null when it worked.
     */
    String importText(String importText);

    Screen getScreen();

    /**
     * Editors holding several Pokémon take all of them at once.
     */
    default void setPokemon(Pokemon... pokemon) {
    }

    /**
     * The default is an empty array, never null.
     */
    default Pokemon[] getPokemon() {
        return new Pokemon[0];
    }
}
