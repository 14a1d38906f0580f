/*
 * Succeeds only when the target has a primary status to clear. The user then heals unless it is
 * under Heal Block, and neither step sends a message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Cures the target's primary status and heals the user by half of its max HP. */
public class Purify extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.hasPrimaryStatus()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.removePrimaryStatus();
        // Heal Block skips the heal, but the move still counts as succeeded.
        if (!user.hasStatus(StatusType.HealBlock)) {
            user.healByPercent(50);
        }
        return AttackResult.succeeded;
    }
}
