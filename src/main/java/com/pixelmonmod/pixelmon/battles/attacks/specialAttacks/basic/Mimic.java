/*
 * Puts a copy of the target's last move in the Mimic slot. applyEffectStart checks that move,
 * builds a new Moveset that mirrors the user's and installs it as a temporary moveset.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Replaces Mimic with the target's last move until the user leaves the field. */
public class Mimic extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        // Fails if there is no last move, if it is a calling move or a Z or Max move, or if the
        // user already knows it.
        if (last == null || Metronome.isCalling(last.getMove()) || last.isZ || last.isMax || user.getMoveset().hasAttack(last.getActualMove())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Moveset moveset = new Moveset();
        Attack[] attacks = user.getMoveset().attacks;
        for (int i = 0; i < attacks.length; i++) {
            // Only slots that hold Mimic are replaced; every other slot keeps the same Attack
            // object.
            moveset.attacks[i] = attacks[i] != null && attacks[i].hasEffect(Mimic.class) ? new Attack(last.getActualMove()) : attacks[i];
        }
        user.setTemporaryMoveset(moveset);
        user.bc.sendToAll("pixelmon.effect.mimic", user.getNickname(), last.getMove().getTranslatedName());
        return AttackResult.succeeded;
    }
}
