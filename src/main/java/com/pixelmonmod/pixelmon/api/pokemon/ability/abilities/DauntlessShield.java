/*
 * Raises the holder's Defense by one stage, with an activation message, on switch-in. A counter on
 * this ability object limits it to one use.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DauntlessShield extends AbstractAbility {

    // The defense boost only applies on the first switch-in.
    private int timesOnField = 0;

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (timesOnField == 0) {
            sendActivatedMessage(newPokemon);
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE);
            // The counter only ever goes from 0 to 1, so every later switch-in skips the branch.
            ++timesOnField;
        }
    }
}
