/*
 * Doubles base power when the move used just before this one in the battle was Round, used by
 * another member of the user's team.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Double power if an ally already used Round this turn. */
public class Round extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Both checks read the battle's single last attack and last mover. If any other move comes
        // between an ally's Round and this one, it no longer counts, and the user's own earlier
        // Round never counts.
        if (user.bc.lastAttack != null && user.bc.lastAttack.isAttack(AttackRegistry.ROUND) && user.bc.lastMover != null && user.bc.lastMover.isSameTeam(user) && user.bc.lastMover != user) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
