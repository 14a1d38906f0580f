package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder's Speed rises by one stage at the end of each turn. */
public class SpeedBoost extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Skipped on the turn the holder switched in, so the first raise comes after its first
        // full turn.
        if (!pokemon.wasSwitchedInThisTurn()) {
            this.sendActivatedMessage(pokemon);
            pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pokemon, false);
        }
    }
}
