/*
 * Raises the holder's Defense by half while Grassy Terrain is the active terrain.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;

/** 1.5x Defense on Grassy Terrain. */
public class GrassPelt extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Outside a battle (bc null) stats come back unchanged. The multiply truncates, so 85
        // Defense becomes 127.
        if (user.bc != null && user.bc.globalStatusController.getTerrain() instanceof GrassyTerrain) {
            stats[BattleStatsType.DEFENSE.getStatIndex()] *= 1.5;
        }
        return stats;
    }
}
