/*
 * Copies the target's chosen damaging move into a new Attack at 1.5 times its base power. The copy
 * is run through Metronome's move-calling path against that target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Uses the target's chosen damaging move first, with 1.5x power. */
public class MeFirst extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack chosen = target.attack;
        // Fails when the target has already moved, has no chosen move, chose a non-damaging move,
        // or chose a move that Metronome.isCalling flags.
        if (target.hasMoved() || chosen == null || !Attack.dealsDamage(chosen) || Metronome.isCalling(chosen.getMove())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Attack attack = new Attack(chosen.getActualMove());
        attack.setOverridePower(chosen.getMove().getBasePower() * 3 / 2);
        return Metronome.callMove(user, attack, target, false);
    }
}
