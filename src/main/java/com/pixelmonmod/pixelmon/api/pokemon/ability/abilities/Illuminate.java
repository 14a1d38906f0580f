/*
 * Blocks every change to the holder's accuracy stat and ignores evasion.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Illuminate extends AbstractAbility {
    
    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e) {
        // Any accuracy change is refused, whether it is a drop or a rise.
        if (e.getStatsType() == BattleStatsType.ACCURACY) {
            // The announcement is sent only when the user's move deals no damage; an accuracy
            // effect attached to a damaging move is blocked silently.
            if (!Attack.dealsDamage(user.attack)) {
                sendActivatedMessage(pokemon);
                pokemon.bc.sendToAll("pixelmon.abilities.illuminate", pokemon.getNickname());
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean ignoreEvasion() {
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
