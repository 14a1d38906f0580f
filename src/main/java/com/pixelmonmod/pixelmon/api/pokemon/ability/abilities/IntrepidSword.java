/*
 * Raises the holder's attack one stage on its first switch-in.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class IntrepidSword extends AbstractAbility {
    
    /**
     * Counts switch-ins on this instance; once it reaches one, later switch-ins do nothing.
     */
    private int timesOnField = 0;
    
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (timesOnField == 0) {
            sendActivatedMessage(newPokemon);
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
            timesOnField++;
        }
    }

}
