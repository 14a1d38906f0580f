package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Halves Attack and Special Attack while the holder has half of its HP or less. */
public class Defeatist extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Integer half of max HP: with 101 max, 50 HP or less halves the stats and 51 does not.
        if (user.getHealth() <= user.getMaxHealth() / 2) {
            // Odd stat values round down.
            stats[BattleStatsType.ATTACK.getStatIndex()] /= 2;
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] /= 2;
        }
        return stats;
    }
}
