/*
 * Raises the holder's defense stat by half while it has a non-volatile status.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MarvelScale extends AbstractAbility {

    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        if (user.hasNonVolatileStatus()) {
            int statIndex = BattleStatsType.DEFENSE.getStatIndex();
            // The cast truncates toward zero, so a defense of 85 becomes 127; with no status the
            // array is returned unchanged.
            stats[statIndex] = (int)(((double)stats[statIndex]) * 1.5);
        }
        return stats;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
