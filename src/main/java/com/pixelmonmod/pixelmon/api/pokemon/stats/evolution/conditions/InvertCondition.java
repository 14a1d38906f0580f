/*
 * Negates another evolution condition by delegating each passes overload to the wrapped condition
 * and returning the opposite result.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class InvertCondition extends EvoCondition {

    private EvoCondition condition = null;

    public InvertCondition() {
        super("invert");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // condition must be non-null when this runs, or the call throws.
        return !this.condition.passes(pixelmon);
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return !this.condition.passes(pokemon);
    }

    public EvoCondition getCondition() {
        return condition;
    }
}
