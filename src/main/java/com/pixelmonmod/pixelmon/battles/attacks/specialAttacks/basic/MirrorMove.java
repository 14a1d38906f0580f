/*
 * Replays the target's last move through Metronome.callMove, so it gets the same target repair and
 * message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Uses the target's last move. */
public class MirrorMove extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        // Rejects calling moves and Z or Max moves. The new Attack is built from the actual move,
        // not from the target's Attack object.
        if (last == null || Metronome.isCalling(last.getMove()) || last.isZ || last.isMax) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return Metronome.callMove(user, new Attack(last.getActualMove()), target);
    }
}
