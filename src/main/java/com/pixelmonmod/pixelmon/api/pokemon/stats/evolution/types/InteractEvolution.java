package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.item.JsonItemStack;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;

/**
 * Evolution for Pokémon that evolve when an item (such as an evolution stone) is used on them.
 */
public class InteractEvolution extends Evolution {

    /**
     * The item that starts the evolution.
     */
    public JsonItemStack item;

    public InteractEvolution() {
        // Sets the kind to "interact", the key this class has in Evolution.evolutionTypes, so
        // written JSON reads back as this class.
        super("interact");
    }

    public InteractEvolution(PokemonSpecification to, JsonItemStack item, EvoCondition... conditions) {
        super("interact", to, conditions);
        this.item = item;
    }
}
