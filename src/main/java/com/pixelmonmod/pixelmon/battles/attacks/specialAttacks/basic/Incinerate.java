package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Burns up the target's berry. */
public class Incinerate extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.getHeldItem().isBerry() && !target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
        }
    }
}
