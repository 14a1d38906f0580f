/*
 * Sets Electric Terrain when the holder switches in. While Electric Terrain is active, modifyStats
 * raises the holder's Special Attack by a third.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;

/** Sets Electric Terrain when the holder enters; 4/3 Special Attack on Electric Terrain. */
public class HadronEngine extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        new ElectricTerrain().setTerrain(newPokemon);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // With no battle controller the terrain is not checked and there is no boost.
        if (user.bc != null && user.bc.globalStatusController.getTerrain() instanceof ElectricTerrain) {
            // Multiplying before dividing keeps integer precision: 100 becomes 133, and 150
            // becomes 200.
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] * 4 / 3;
        }
        return stats;
    }
}
