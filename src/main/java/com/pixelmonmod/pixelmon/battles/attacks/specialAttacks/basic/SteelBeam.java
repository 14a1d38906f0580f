package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user loses half of its max HP after using the move (Magic Guard does not stop it). */
public class SteelBeam extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.isAlive()) {
            // Skipped if the user has fainted. Half max HP rounds up: 301 max HP costs 151.
            user.doBattleDamage(user, (int) Math.ceil(user.getMaxHealth() / 2F), DamageTypeEnum.SELF);
        }
    }
}
