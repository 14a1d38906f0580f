/*
 * Configures the shared OfRuin behaviour with the special defense battle stat.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class BeadsOfRuin extends OfRuin {
    public BeadsOfRuin() {
        super(BattleStatsType.SPECIAL_DEFENSE);
    }
}
