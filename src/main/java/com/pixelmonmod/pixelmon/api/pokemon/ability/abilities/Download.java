/*
 * On entry, totals the Defense and Special Defense of all opponents (modifiers included) and
 * raises Attack by one stage if the Defense total is lower, otherwise Special Attack.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** On entry, raises Attack if the foes' Defense is lower than their Special Defense, otherwise Special Attack. */
public class Download extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        int defense = 0;
        int specialDefense = 0;
        // With no opponents both totals stay 0.
        for (PixelmonWrapper opponent : newPokemon.bc.getOpponentPokemon(newPokemon)) {
            defense += opponent.getBattleStats().getStatWithMod(BattleStatsType.DEFENSE);
            specialDefense += opponent.getBattleStats().getStatWithMod(BattleStatsType.SPECIAL_DEFENSE);
        }
        this.sendActivatedMessage(newPokemon);
        // Example: Defense 100 + 80 = 180 against Special Defense 150 + 60 = 210 gives Attack;
        // ties, including 0 and 0, give Special Attack.
        newPokemon.getBattleStats().modifyStat(1, defense < specialDefense ? BattleStatsType.ATTACK : BattleStatsType.SPECIAL_ATTACK, newPokemon, false);
    }
}
