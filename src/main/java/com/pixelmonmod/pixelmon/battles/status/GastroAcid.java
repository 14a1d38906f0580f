/*
 * Gastro Acid puts this status on the target to suppress its ability, and the status can be passed
 * on to a replacement.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's ability is suppressed until it leaves the field. */
public class GastroAcid extends StatusBase {

    public GastroAcid() {
        super(StatusType.GastroAcid);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target is already affected, its ability cannot be disabled, or an Ability
        // Shield guards it. addStatus is checked last, so nothing is added when an earlier check
        // fails.
        if (target.hasStatus(StatusType.GastroAcid) || !target.getBattleAbility(false).canBeDisabled() || target.hasActiveAbilityShield(true)
                || !target.addStatus(new GastroAcid(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // Lets the lost ability undo its ongoing effects once the status is in place.
        target.getBattleAbility(false).onAbilityLost(target);
        user.bc.sendToAll("pixelmon.effect.gastroacid", target.getNickname());
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
