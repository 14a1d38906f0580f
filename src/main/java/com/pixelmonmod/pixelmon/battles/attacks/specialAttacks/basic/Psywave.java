/*
 * Deals fixed damage equal to a percentage of the user's level, never less than 1.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Damage between half and 1.5 times the user's level. */
public class Psywave extends DoSetDamage {

    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        // When chance is forced the percentage is 100, so a level 40 user deals 40.
        return Math.max(1, user.getPokemonLevelNum() * (user.bc.isForceChance() ? 100 : user.bc.random().m_216339_(50, 150)) / 100);
    }
}
