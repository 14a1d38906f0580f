/*
 * Gives the user the Pumped status, which raises its critical-hit stage by two, and fails if the
 * user already has it, so the boost never stacks.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The user's critical-hit stage rises by two. */
public class FocusEnergy extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.Pumped)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The user is passed as both holder and source of the status.
        user.addStatus(new Pumped(), user);
        user.bc.sendToAll("pixelmon.effect.focusenergy", user.getNickname());
        // Returns succeeded, so the move ends here with its work done.
        return AttackResult.succeeded;
    }
}
