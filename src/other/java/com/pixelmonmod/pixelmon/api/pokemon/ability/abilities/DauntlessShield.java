/*
 * Raises Defense by one stage on switch-in, but only while the Pokémon's hasBeenInBattle flag is
 * false.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DauntlessShield extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (!newPokemon.hasBeenInBattle) {
            this.sendActivatedMessage(newPokemon);
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE);
        }
    }
}
