/*
 * Takes 2 PP from the target's last move, never going below zero.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** G-Max Depletion: the target's last move loses 2 PP. */
public class Depletion extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Skipped when the target has fainted, has no last move, or that move already has 0 PP.
        if (target.isAlive() && target.lastAttack != null && target.lastAttack.getPP() > 0) {
            // A move with 1 PP goes to 0, not -1.
            target.lastAttack.setPP(Math.max(0, target.lastAttack.getPP() - 2));
            user.bc.sendToAll("pixelmon.effect.spite", target.getNickname(), target.lastAttack.getMove().getTranslatedName());
        }
    }
}
