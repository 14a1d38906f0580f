/*
 * Edits the battle's turn list in place, moving the target to the end so it acts last this turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The target moves last this turn. */
public class Quash extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> order = user.bc.turnList;
        // Fails if the target has already moved or is not in the turn list.
        if (target.hasMoved() || !order.contains(target)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Removing and then adding keeps a single entry for the target and puts it last.
        order.remove(target);
        order.add(target);
        user.bc.sendToAll("pixelmon.effect.quash", target.getNickname());
        return AttackResult.succeeded;
    }
}
