/*
 * Inverts stat changes given to the holder and allows ignoring abilities to bypass it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Contrary extends AbstractAbility
{
    /**
     * Can be ignored by abilities that bypass it.
     */
    public boolean canBeIgnored()
    {
        return true;
    }

    @Override
    public int modifyStatChange(PixelmonWrapper pokemon, BattleStatsType stat, int amount)
    {
        // Negating keeps the size but flips direction, so +2 becomes -2 and -1 becomes +1.
        return -amount;
    }
}
