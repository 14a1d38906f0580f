/*
 * Doubles base power while the user has the InPursuit status, then removes that status after the
 * move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.InPursuit;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Double power against a Pokémon that is switching out. */
public class Pursuit extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Base 40 becomes an override of 80.
        if (user.hasStatus(StatusType.InPursuit)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        // Runs whether or not the boost was applied.
        user.removeStatus(StatusType.InPursuit);
    }
}
