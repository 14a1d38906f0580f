/*
 * After the hit, rolls checkChance for a living target with no primary status. On success it picks
 * one of burn, paralysis or freeze from a random value with bound 3.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;

/** 20% chance to burn, paralyse or freeze the target. */
public class TriAttack extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.isAlive() || target.hasPrimaryStatus() || !this.checkChance(user.bc)) {
            return;
        }
        int roll = user.bc.random().m_188503_(3);
        // A roll of 0 burns, a roll of 1 paralyses, and any other roll freezes.
        if (roll == 0) {
            Burn.burn(user, target, user.attack, true);
        } else if (roll == 1) {
            Paralysis.paralyze(user, target, user.attack, true);
        } else {
            Freeze.freeze(user, target);
        }
    }
}
