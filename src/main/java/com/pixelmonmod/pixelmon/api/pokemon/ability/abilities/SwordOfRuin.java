package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/** Lowers the Defense of every other Pokémon on the field by 25%. */
public class SwordOfRuin extends OfRuin {

    public SwordOfRuin() {
        // The shared Ruin behaviour is applied to Defense here.
        super(BattleStatsType.DEFENSE);
    }
}
