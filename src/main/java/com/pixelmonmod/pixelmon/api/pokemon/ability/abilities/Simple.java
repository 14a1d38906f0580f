/*
 * Doubles every stat-stage change applied to the holder, for every stat, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Simple extends AbstractAbility {
    @Override
    public boolean canBeIgnored() {
        return true;
    }

    @Override
    public int modifyStatChange(PixelmonWrapper pokemon, BattleStatsType stat, int amount) {
        // The sign is kept, so +1 becomes +2 and -2 becomes -4; zero stays zero.
        return amount * 2;
    }
}
