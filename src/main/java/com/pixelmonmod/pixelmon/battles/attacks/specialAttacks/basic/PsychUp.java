package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Copies the target's stat changes (and a focused critical-hit stage). */
public class PsychUp extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.getBattleStats().setStages(target.getBattleStats().getStages());
        user.removeStatus(StatusType.FocusEnergy);
        if (target.getStatus(StatusType.FocusEnergy) instanceof Pumped pumped) {
            user.addStatus(pumped.copy(), user);
        }
        user.bc.sendToAll("pixelmon.effect.psychup", user.getNickname(), target.getNickname());
    }
}
