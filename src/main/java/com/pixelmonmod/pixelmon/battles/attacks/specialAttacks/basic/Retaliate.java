/*
 * Doubles the move's base power when the user's side had a faint on the turn just before this one,
 * and otherwise leaves power alone.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Double power if an ally fainted on the previous turn. */
public class Retaliate extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // lastFaintTurn must equal battleTurn minus one, so a faint on turn 4 doubles power only
        // on turn 5.
        if (user.getParticipant().lastFaintTurn == user.bc.battleTurn - 1) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }
}
