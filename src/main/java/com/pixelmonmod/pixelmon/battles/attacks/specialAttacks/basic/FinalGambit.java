package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user faints and deals damage equal to its HP (a miss or an immune target leaves it standing). */
public class FinalGambit extends DoSetDamage {

    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        return user.getHealth();
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.attack.hitAnyTarget) {
            user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
        }
    }
}
