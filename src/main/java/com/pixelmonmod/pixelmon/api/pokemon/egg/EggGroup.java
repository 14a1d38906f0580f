package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

/**
 * A breeding group. Two Pokémon can only make an egg if their forms share one of these (Ditto's
 * group breeds with every group but Undiscovered).
 */
public class EggGroup implements ITranslatable {

    private final String key;

    public EggGroup(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public String getTranslationKey() {
        // For example, the key "monster" gives "pixelmon.egggroup.monster".
        return "pixelmon.egggroup." + this.key;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
