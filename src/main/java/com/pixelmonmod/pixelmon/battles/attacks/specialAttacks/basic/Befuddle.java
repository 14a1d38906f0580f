/*
 * Gives each opposing Pokémon one random primary status after all targets are hit; randomStatus is
 * also reused by a single-target move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;

/** G-Max Befuddle: each foe is poisoned, paralysed or put to sleep. */
public class Befuddle extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        for (PixelmonWrapper opponent : user.getOpponentPokemon()) {
            randomStatus(user, opponent);
        }
    }

    static void randomStatus(PixelmonWrapper user, PixelmonWrapper target) {
        // Nothing is tried on a fainted target or on one that already has a primary status.
        if (!target.isAlive() || target.hasPrimaryStatus()) {
            return;
        }
        // One roll from the battle's random source picks the status: 0 poisons, 1 paralyses, and
        // any other value puts the target to sleep.
        int roll = user.bc.random().m_188503_(3);
        if (roll == 0) {
            Poison.poison(user, target, null, true);
        } else if (roll == 1) {
            Paralysis.paralyze(user, target, null, true);
        } else {
            Sleep.sleep(user, target, null, true);
        }
    }
}
