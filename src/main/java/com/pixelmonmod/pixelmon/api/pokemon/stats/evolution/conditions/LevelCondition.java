/*
 * Passes when the Pokémon's level is at or above a stored threshold.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class LevelCondition extends EvoCondition {

    /**
     * Defaults to 0 with the no-argument constructor; for example, a value of 16 passes at level
     * 16 and above.
     */
    public int level;

    public LevelCondition() {
        super("pokemonLevel");
    }

    public LevelCondition(int level) {
        this();
        this.level = level;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The entity overload reads the level through getLvl, while the other reads it directly
        // from the Pokemon.
        return pixelmon.getLvl().getPokemonLevel() >= this.level;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return pokemon.getPokemonLevel() >= this.level;
    }
}
