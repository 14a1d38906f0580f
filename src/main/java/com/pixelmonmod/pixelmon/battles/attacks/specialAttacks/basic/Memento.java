package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user faints; the target's Attack and Special Attack drop by two stages (the move's stat effects). */
public class Memento extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Runs once after every target is handled, so the move's stat drops land first; dealing
        // exactly its current HP makes the user faint.
        user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
    }
}
