/*
 * Heals the same stored HP amount for every target, ignoring the PokemonLink passed to
 * getHealAmount.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;

/**
 * Restores a fixed number of HP.
 */
public class HealFixed implements IHealHP {

    private final int amount;

    public HealFixed(int amount) {
        this.amount = amount;
    }

    @Override
    public int getHealAmount(PokemonLink target) {
        return this.amount;
    }
}
