/*
 * Raises the holder's Attack one stage when its own attack knocks out any Pokémon, foe or ally.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Knocking out a Pokémon raises the holder's Attack by one stage. */
public class ChillingNeigh extends AbstractAbility {

    @Override
    public void onAllyFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        // An ally fainting uses the same rule, so the holder knocking out a teammate also counts.
        this.onFoeFaint(pokemon, fainted, source);
    }

    @Override
    public void onFoeFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        // No boost when the faint ends the battle, as checkBattleEnd reports.
        if (source == pokemon && pokemon.isAlive() && !pokemon.bc.checkBattleEnd()) {
            this.sendActivatedMessage(pokemon);
            pokemon.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, pokemon, false);
        }
    }
}
