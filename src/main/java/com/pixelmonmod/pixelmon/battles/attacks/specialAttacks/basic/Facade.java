/*
 * Doubles the move's base power when the user is burned, paralysed, poisoned or badly poisoned;
 * otherwise the power is left as it is.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Double power if the user is burned, paralysed or poisoned (the burn damage cut does not apply). */
public class Facade extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Any one of the four statuses is enough.
        if (user.hasStatus(StatusType.Burn, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly)) {
            // Derived from the base power, so base 70 becomes 140.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
