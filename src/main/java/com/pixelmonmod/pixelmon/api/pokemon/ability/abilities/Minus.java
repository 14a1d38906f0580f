/*
 * Raises the holder's Special Attack by half during a battle when an ally has Plus or Minus, using
 * the ally check that lives in Plus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** 1.5x Special Attack while an ally has Plus or Minus. */
public class Minus extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.bc != null && Plus.hasPartner(user)) {
            // The compound assignment truncates back to int, so 101 becomes 151.
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] *= 1.5;
        }
        return stats;
    }
}
