/*
 * Raises the holder's Defense one stage after each damaging hit it takes, whatever the damage
 * amount.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each hit raises the holder's Defense by one stage. */
public class Stamina extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // A fainted holder gains nothing, and damage it deals to itself (user equal to target)
        // does not count as a hit.
        if (target.isAlive() && user != target) {
            target.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, target, false);
        }
    }
}
