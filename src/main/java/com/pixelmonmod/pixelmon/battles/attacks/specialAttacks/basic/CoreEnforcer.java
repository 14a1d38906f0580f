/*
 * Suppresses the target's ability with a Gastro Acid status, but only against a target that has
 * already moved.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GastroAcid;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Suppresses the target's ability if the target has already moved this turn. */
public class CoreEnforcer extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Applies only if the target is alive, has moved this turn, is not already suppressed, and
        // has an ability that can be disabled.
        if (target.isAlive() && target.hasMoved() && !target.hasStatus(StatusType.GastroAcid) && target.getBattleAbility(false).canBeDisabled()) {
            target.addStatusDirect(new GastroAcid());
            user.bc.sendToAll("pixelmon.effect.gastroacid", target.getNickname());
        }
    }
}
