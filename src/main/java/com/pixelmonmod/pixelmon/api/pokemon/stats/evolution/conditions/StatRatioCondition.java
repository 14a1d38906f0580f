/*
 * Passes when one battle stat of a Pokémon divided by another is strictly greater than a ratio.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class StatRatioCondition extends EvoCondition {

    public BattleStatsType stat1;
    public BattleStatsType stat2;
    public float ratio = 1;

    public StatRatioCondition() {
        super("statRatio");
    }

    public StatRatioCondition(BattleStatsType stat1, BattleStatsType stat2, float ratio) {
        this();
        this.stat1 = stat1;
        this.stat2 = stat2;
        this.ratio = ratio;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Multiplying by 1f forces float division. Attack 60 over Defense 50 gives 1.2 and passes
        // a ratio of 1, while equal stats give 1.0 and fail. A zero divisor yields Infinity, which
        // passes, or NaN when both stats are zero, which fails.
        return 1f * pixelmon.getPokemon().getStat(stat1) / pixelmon.getPokemon().getStat(stat2) > ratio;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return 1f * pokemon.getStat(stat1) / pokemon.getStat(stat2) > ratio;
    }

}
