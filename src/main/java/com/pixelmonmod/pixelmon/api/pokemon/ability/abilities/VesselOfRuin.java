/*
 * Selects Special Attack as the stat handed to the OfRuin superclass constructor; no other members
 * are added.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class VesselOfRuin extends OfRuin {

    public VesselOfRuin() {
        super(BattleStatsType.SPECIAL_ATTACK);
    }
}
