/*
 * Raises the holder's Special Attack two stages whenever an opposing Pokémon lowers one of its
 * stats.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** A stat lowered by an opponent raises the holder's Special Attack by two stages. */
public class Competitive extends AbstractAbility {

    @Override
    public void onStatDecrease(PixelmonWrapper pw, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        // Ignores drops with no cause, drops caused by teammates, drops on other Pokémon and drops
        // on a fainted holder.
        if (affected == pw && cause != null && !cause.isSameTeam(pw) && pw.isAlive()) {
            this.sendActivatedMessage(pw);
            pw.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_ATTACK, pw, false);
        }
    }
}
