/*
 * Blocks Accuracy drops caused by others and reports that the holder ignores evasion.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Other Pokémon cannot lower the holder's Accuracy. */
public class KeenEye extends AbstractAbility {

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper cause, StatsEffect effect) {
        // Only negative Accuracy changes not flagged as the user's own are refused; raises and
        // self-drops pass.
        if (effect.getStatsType() == BattleStatsType.ACCURACY && effect.amount < 0 && !effect.getUser()) {
            // Announced only for a non-damaging move; side-effect drops from damaging moves, or
            // drops with no cause, fail silently.
            if (cause != null && !Attack.dealsDamage(cause.attack)) {
                pokemon.bc.sendToAll("pixelmon.abilities.keeneye", pokemon.getNickname());
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean ignoreEvasion() {
        return true;
    }
}
