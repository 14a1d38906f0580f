/*
 * Secondary effect that thaws the target after the hit.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Thaws a frozen target. */
public class ScorchingSands extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // removeStatus runs only when the target is frozen, and any other status is left alone.
        if (target.hasStatus(StatusType.Freeze)) {
            target.removeStatus(StatusType.Freeze);
        }
    }
}
