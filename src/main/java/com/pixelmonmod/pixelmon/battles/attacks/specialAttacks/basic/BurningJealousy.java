/*
 * Secondary effect that burns the target when the move's chance roll passes and the target had a
 * stat raised this turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;

public class BurningJealousy extends SpecialAttackBase
{
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // The chance roll comes first, so a failed roll returns before the stat check.
        if (!checkChance(user.bc))
            return;
        if (target.getBattleStats().isRaisedThisTurn())
            Burn.burn(user, target, user.attack, true);
    }
}
