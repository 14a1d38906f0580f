/*
 * Doubles the move's power against a target that has a primary status, or that has Comatose, which
 * counts as statused here.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Comatose;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Double power if the target has a primary status. */
public class Hex extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasPrimaryStatus() || target.getBattleAbility() instanceof Comatose) {
            // The override starts from base power, so 65 becomes 130. When neither condition
            // holds, no override is set.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
