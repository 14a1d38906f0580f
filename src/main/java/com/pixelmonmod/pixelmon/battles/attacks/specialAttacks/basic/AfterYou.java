/*
 * Moves the target into the slot right after the user in this turn's order, and fails if the
 * target has already acted or is not in the order.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The target moves right after the user. */
public class AfterYou extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> order = user.bc.turnList;
        if (target.hasMoved() || !order.contains(target)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Removing first makes indexOf(user) match the shortened list, so [A, user, B, target]
        // becomes [A, user, target, B].
        order.remove(target);
        order.add(order.indexOf(user) + 1, target);
        user.bc.sendToAll("pixelmon.effect.afteryou", target.getNickname());
        return AttackResult.succeeded;
    }
}
