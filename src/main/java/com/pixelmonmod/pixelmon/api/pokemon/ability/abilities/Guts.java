package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** 1.5x Attack while the holder has a primary status (the burn damage cut does not apply). */
public class Guts extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Any primary status counts. 1.5x truncates, so 101 becomes 151.
        if (user.hasPrimaryStatus()) {
            stats[BattleStatsType.ATTACK.getStatIndex()] *= 1.5;
        }
        return stats;
    }
}
