/*
 * Doubles the move's base power when the user's battle stats record a lowering this turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Double power if the user's stats were lowered this turn. */
public class LashOut extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.getBattleStats().isLoweredThisTurn()) {
            // For example, base 75 becomes 150. Otherwise no override is set and normal power
            // applies.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
