package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Cuts the target's HP down to the user's HP; fails if the target has no more. */
public class Endeavor extends DoSetDamage {

    /**
     * Example: target at 150 HP, user at 30 HP gives 120 damage, leaving the target at 30.
     */
    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        return target.getHealth() - user.getHealth();
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // When the target's HP is not above the user's, the damage would be zero or negative, so
        // the move fails first.
        if (target.getHealth() <= user.getHealth() || target.isDynamax()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return super.applyEffectStart(user, target);
    }
}
