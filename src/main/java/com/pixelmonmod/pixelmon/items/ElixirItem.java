/*
 * Restores PP on slots 0 to 3 of a Pokémon by calling PPRestoreItem.restorePP, passing on allPP
 * from the constructor. If the Pokémon has a player owner, it is told whether anything was
 * restored.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.WrapperLink;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Restores PP to every move of a Pokémon.
 */
public class ElixirItem extends PPRestoreItem {

    public ElixirItem(boolean allPP) {
        super(allPP);
    }

    public boolean useElixir(PokemonLink pokemon) {
        boolean restored = false;
        for (int i = 0; i < 4; i++) {
            // |= keeps the loop running after a success, so every slot is tried. The result is
            // true if any slot was restored.
            restored |= this.restorePP(pokemon, i, this.allPP);
        }
        if (pokemon.getPlayerOwner() != null) {
            pokemon.getPlayerOwner().m_213846_(Component.m_237110_(restored ? "pixelmon.interaction.ppincreaseall" : "pixelmon.interaction.ppfailall", new Object[]{pokemon.getNickname()}));
        }
        return restored;
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        // In battle, && means the parent useFromBag runs only when the elixir restored something.
        return this.useElixir(new WrapperLink(targetWrapper)) && super.useFromBag(userWrapper, targetWrapper, stack);
    }
}
