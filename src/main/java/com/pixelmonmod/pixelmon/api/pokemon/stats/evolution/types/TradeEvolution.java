package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Evolution for Pokémon that evolve when traded, optionally only for a particular partner species.
 */
public class TradeEvolution extends Evolution {

    /**
     * The name of the species the Pokémon must be traded for, or null for any.
     */
    public String with = null;

    public TradeEvolution() {
        super("trade");
    }

    public TradeEvolution(PokemonSpecification to, String with, EvoCondition... conditions) {
        super("trade", to, conditions);
        this.with = with;
    }

    public boolean canEvolve(PixelmonEntity pokemon, Species tradedWith) {
        // A null "with" accepts any partner, even none. Otherwise the partner's name must match,
        // ignoring case. The usual conditions must pass as well.
        return (this.with == null || (tradedWith != null && tradedWith.getName().equalsIgnoreCase(this.with))) && super.canEvolve(pokemon);
    }
}
