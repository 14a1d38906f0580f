package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;

/**
 * Restores a fraction of the Pokémon's max HP, at least 1.
 */
public class HealFraction implements IHealHP {

    private final float fraction;

    public HealFraction(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public int getHealAmount(PokemonLink target) {
        // The cast truncates, and the result is at least 1. Max 45 HP at 0.25 gives 11 (from
        // 11.25); max 3 HP gives 0.75, raised to 1.
        return Math.max(1, (int) (target.getMaxHealth() * this.fraction));
    }
}
