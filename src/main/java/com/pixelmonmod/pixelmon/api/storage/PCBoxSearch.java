/*
 * Box that holds search results. It always reports the "search" wallpaper and writes Pokémon
 * straight into its slot array. It answers empty-slot queries by asking the client's open PC
 * instead of looking at its own slots.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import javax.annotation.Nullable;

public class PCBoxSearch extends PCBox {
    public PCBoxSearch(PCStorageSearch pc, int number) {
        super(pc, number);
    }

    @Override
    public String getWallpaper() {
        return "search";
    }

    @Override
    public void set(StoragePosition position, Pokemon pokemon) {
        // Only the position's order is used as the slot index; its box number is ignored.
        this.pokemon[position.order] = pokemon;
    }

    @Override
    @Nullable
    public StoragePosition getFirstEmptyPosition() {
        // The open PC's lastBox is set to 0 for the lookup and put back afterwards, so the
        // empty-slot search starts from the first box without changing which box the PC remembers.
        int lastBox = ClientStorageManager.openPC().lastBox;
        ClientStorageManager.openPC().lastBox = 0;
        StoragePosition result = ClientStorageManager.openPC().getFirstEmptyPosition();
        ClientStorageManager.openPC().lastBox = lastBox;
        return result;
    }
}
