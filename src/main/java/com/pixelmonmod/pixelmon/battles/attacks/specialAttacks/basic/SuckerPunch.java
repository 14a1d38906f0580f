/*
 * Lets the move go ahead only while the target has not moved yet this turn and has a damaging move
 * selected. Having no move chosen, choosing a status move, or having already acted makes the move
 * fail with a message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Sucker Punch, Thunderclap: fails unless the target is about to use a damaging move. */
public class SuckerPunch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasMoved() || target.attack == null || !Attack.dealsDamage(target.attack)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
