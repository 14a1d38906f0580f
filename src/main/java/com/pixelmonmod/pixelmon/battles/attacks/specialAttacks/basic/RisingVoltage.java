/*
 * Doubles the move's base power when Electric Terrain is active and affects the target. For
 * example, a base power of 70 is overridden to 140.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;

public class RisingVoltage extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.globalStatusController.getTerrain() instanceof ElectricTerrain) {
            ElectricTerrain terrain = (ElectricTerrain) user.bc.globalStatusController.getTerrain();
            // The terrain is checked against the target, not the user.
            if (terrain.affectsPokemon(target)) {
                user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
            }
        }
        return AttackResult.proceed;
    }
}
