/*
 * Doubles the holder's Speed stat while the battle's terrain is Electric Terrain, writing into the
 * given stats array and returning it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;

/** Doubles Speed on Electric Terrain. */
public class SurgeSurfer extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The null check on bc lets the hook run when there is no battle; on Electric Terrain, 100
        // Speed becomes 200.
        if (user.bc != null && user.bc.globalStatusController.getTerrain() instanceof ElectricTerrain) {
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        }
        return stats;
    }
}
