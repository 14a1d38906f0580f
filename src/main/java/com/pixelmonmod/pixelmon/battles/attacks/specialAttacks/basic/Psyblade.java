/*
 * Raises base power by half through an override when the battle's global terrain is Electric
 * Terrain; otherwise the move proceeds unchanged.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;

/** 1.5x power on Electric Terrain. */
public class Psyblade extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.globalStatusController.getTerrain() instanceof ElectricTerrain) {
            // Multiplies before dividing: base 80 gives 240 / 2 = 120.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }
}
