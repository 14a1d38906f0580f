package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user tightens its focus at the start of the turn; the move fails if the user is hit before it. */
public class FocusPunch extends SpecialAttackBase {

    @Override
    public void applyEarlyEffect(PixelmonWrapper user) {
        // Set to zero at the start of the turn, so only hits taken this turn break the focus.
        user.damageTakenThisTurn = 0;
        user.bc.sendToAll("pixelmon.effect.focuspunch", user.getNickname());
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A hit taken by a substitute does not break the focus.
        if (user.damageTakenThisTurn > 0 && !user.hasSubstitute()) {
            user.bc.sendToAll("pixelmon.effect.lostfocus");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
