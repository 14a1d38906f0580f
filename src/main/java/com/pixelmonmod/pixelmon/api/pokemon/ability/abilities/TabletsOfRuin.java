package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/** Lowers the Attack of every other Pokémon on the field by 25%. */
public class TabletsOfRuin extends OfRuin {

    public TabletsOfRuin() {
        // The shared Ruin behaviour is applied to Attack here.
        super(BattleStatsType.ATTACK);
    }
}
