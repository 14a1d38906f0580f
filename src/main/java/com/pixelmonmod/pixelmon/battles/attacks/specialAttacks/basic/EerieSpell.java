/*
 * After the hit, takes 3 PP from the target's last used move, never going below 0.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's last move loses 3 PP. */
public class EerieSpell extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A fainted target, no last move, or a move already at 0 PP leaves it unchanged and sends
        // no message.
        if (target.isAlive() && target.lastAttack != null && target.lastAttack.getPP() > 0) {
            // A move with 2 PP drops to 0, not to -1.
            target.lastAttack.setPP(Math.max(0, target.lastAttack.getPP() - 3));
            user.bc.sendToAll("pixelmon.effect.spite", target.getNickname(), target.lastAttack.getMove().getTranslatedName());
        }
    }
}
