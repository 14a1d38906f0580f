/*
 * Describes a level-up evolution: an optional required level is combined with the condition checks
 * inherited from Evolution by the two canEvolve overloads, which compare a supplied current level
 * against getPokemonLevel before delegating.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Evolution for Pokémon that evolve via leveling up.
 */
public class LevelingEvolution extends Evolution {

    /**
     * The required level for this Pokémon to evolve, or null if there is none.
     */
    public Integer level = null;

    public LevelingEvolution() {
        super("leveling");
    }

    /**
     * A level of 1 is stored as null, so it behaves like having no required level; every other
     * value, including null, is kept as given.
     */
    public LevelingEvolution(PokemonSpecification to, Integer level, EvoCondition... requirements) {
        super("leveling", to, requirements);
        this.level = level;
        if (level != null && level == 1) {
            this.level = null;
        }
    }

    /**
     * A missing level becomes -1, so any non-negative current level passes the comparison in
     * canEvolve. For example, null gives -1, and a Pokémon at level 5 passes the level part.
     */
    public int getPokemonLevel() {
        return level == null ? -1 : level;
    }

    @Deprecated(forRemoval = true, since = "9.2.7")
    public boolean canEvolve(PixelmonEntity pokemon, int level) {
        return level >= getPokemonLevel() && super.canEvolve(pokemon);
    }

    /**
     * The level comparison runs first and short-circuits, so the inherited conditions are only
     * tested once the given level reaches the required one. With a required level of 16, level 15
     * returns false without calling super.
     */
    public boolean canEvolve(Pokemon pokemon, int level) {
        return level >= getPokemonLevel() && super.canEvolve(pokemon);
    }

}
