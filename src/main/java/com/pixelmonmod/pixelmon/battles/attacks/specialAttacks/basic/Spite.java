/*
 * Cuts 4 PP from the target's last used move, never going below zero. It fails when the target has
 * not used a move yet or when that move already has no PP left.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's last move loses 4 PP. */
public class Spite extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.lastAttack == null || target.lastAttack.getPP() <= 0) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Example: a move with 3 PP left ends at 0, not -1; a move with 10 ends at 6.
        target.lastAttack.setPP(Math.max(0, target.lastAttack.getPP() - 4));
        user.bc.sendToAll("pixelmon.effect.spite", target.getNickname(), target.lastAttack.getMove().getTranslatedName());
        return AttackResult.succeeded;
    }
}
