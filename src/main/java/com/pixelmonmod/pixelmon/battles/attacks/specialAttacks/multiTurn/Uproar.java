/*
 * Tracks an uproar with a MultiTurn counter on the user and wakes sleepers after every use of the
 * move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Soundproof;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The user causes an uproar for 3 turns; sleeping Pokémon wake up while it lasts. */
public class Uproar extends MultiTurnSpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        if (status instanceof MultiTurn multiTurn) {
            // Each later use counts down; the use that reaches 0 removes the counter and announces
            // the end.
            if (--multiTurn.numTurns <= 0) {
                user.removeStatus(multiTurn);
                user.bc.sendToAll("pixelmon.effect.uproarend", user.getNickname());
            }
        } else {
            // With no counter yet, this is the first use: the counter goes 2 to 1 on the second
            // use and 1 to 0 on the third, so the uproar lasts three uses.
            user.addStatus(new MultiTurn(2), user);
            user.bc.sendToAll("pixelmon.effect.uproar", user.getNickname());
        }
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            // This runs on every use, the last one included, and Soundproof holders keep sleeping.
            if (pw.hasStatus(StatusType.Sleep) && !(pw.getBattleAbility() instanceof Soundproof)) {
                pw.removeStatus(StatusType.Sleep);
            }
        }
    }

    @Override
    public void removeEffect(PixelmonWrapper user) {
        // Dropping the counter as well makes a later Uproar start again from its first use.
        super.removeEffect(user);
        user.removeStatus(StatusType.MultiTurn);
    }
}
