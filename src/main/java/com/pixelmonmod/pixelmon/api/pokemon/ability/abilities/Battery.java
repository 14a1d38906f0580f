package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder's allies have 1.3x Special Attack, so their special moves hit 1.3x harder. */
public class Battery extends AbstractAbility {

    @Override
    public int[] modifyStatsOther(PixelmonWrapper holder, PixelmonWrapper user, int[] stats) {
        // Only for users on the holder's team.
        if (holder.isSameTeam(user)) {
            // The compound assignment truncates back to int: 101 becomes 131.
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] *= 1.3;
        }
        return stats;
    }
}
