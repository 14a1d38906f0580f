/*
 * Pools the moves of the user's party members, leaving out the user and any move that
 * Metronome.isCalling flags. It then passes a new Attack of one random pick to Metronome.callMove
 * and returns that result.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/** Uses a random move of the user's party members. */
public class Assist extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<Attack> moves = new ArrayList<>();
        for (PixelmonWrapper pw : user.bc.getTeamPartyPokemon(user.getParticipant())) {
            if (pw != null && pw != user) {
                for (Attack attack : pw.getMoveset()) {
                    if (attack != null && !Metronome.isCalling(attack.getMove())) {
                        moves.add(attack);
                    }
                }
            }
        }
        // If no usable moves remain, for example when the user has no other party member, the move
        // fails with a message.
        if (moves.isEmpty()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A fresh Attack is built from the actual move, so the party member's own Attack object is
        // not the one used.
        return Metronome.callMove(user, new Attack(user.bc.random().getRandomElementFromList(moves).getActualMove()), target);
    }
}
