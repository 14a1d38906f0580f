/*
 * Builds the list of the user's moves that may be called and checks that the user counts as
 * asleep. It then calls one of those moves at random through Metronome.callMove and returns that
 * result.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Comatose;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Bide;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.List;

/** While asleep, uses one of the user's other moves at random. */
public class SleepTalk extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<Attack> moves = new ArrayList<>();
        for (Attack attack : user.getMoveset()) {
            // Left out: empty slots, Sleep Talk itself, moves that Metronome treats as calling
            // moves, two-turn charging moves and Bide.
            if (attack != null && !attack.hasEffect(SleepTalk.class) && !Metronome.isCalling(attack.getMove()) && !attack.getMove().hasEffect(MultiTurnCharge.class) && !attack.getMove().hasEffect(Bide.class)) {
                moves.add(attack);
            }
        }
        // Works while asleep or with Comatose. It also fails when no move is left, for example
        // with a moveset of only Sleep Talk and a charging move.
        if (!user.hasStatus(StatusType.Sleep) && !(user.getBattleAbility() instanceof Comatose) || moves.isEmpty()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A fresh Attack is made from the chosen move rather than reusing the moveset slot, and
        // its result becomes this move's result.
        return Metronome.callMove(user, new Attack(user.bc.random().getRandomElementFromList(moves).getActualMove()), target);
    }
}
