/*
 * Doubles the move's power in the start hook unless the target has already moved this turn without
 * having switched in.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BoltBeak extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // A target that acted normally leaves base power untouched, but one that switched in
        // counts as not having moved, so the boost still applies.
        if (target.hasMoved() && !target.switchedThisTurn)
            return AttackResult.proceed;
        user.attack.overridePower = user.attack.getMove().getBasePower() * 2;
        return AttackResult.proceed;
    }
}
