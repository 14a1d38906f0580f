/*
 * Makes the damage calculation read the user's Defense where it would normally read Attack.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user's Defense is used as the attacking stat. */
public class BodyPress extends StatReplaceEffect {

    @Override
    public BattleStatsType getOffensiveStat(PixelmonWrapper user, PixelmonWrapper target, Attack attack, PixelmonWrapper statOwner) {
        // Returns Defense no matter which user, target, attack or stat owner is passed.
        return BattleStatsType.DEFENSE;
    }
}
