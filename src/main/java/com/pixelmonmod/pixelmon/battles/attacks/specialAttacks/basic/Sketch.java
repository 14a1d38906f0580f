/*
 * Copies the target's most recent move into every moveset slot whose move carries the Sketch
 * effect.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Permanently replaces Sketch with the target's last move. */
public class Sketch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        // Fails when there is no last move, or when that move is itself a Sketch move, Struggle, a
        // Z or Max move, or a move the user already knows.
        if (last == null || last.hasEffect(Sketch.class) || last.isAttack(AttackRegistry.STRUGGLE) || last.isZ || last.isMax || user.getMoveset().hasAttack(last.getActualMove())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The moveset array is changed in place. Each matching slot gets a fresh Attack built from
        // the actual move, not the target's Attack object.
        Attack[] attacks = user.getMoveset().attacks;
        for (int i = 0; i < attacks.length; i++) {
            if (attacks[i] != null && attacks[i].hasEffect(Sketch.class)) {
                attacks[i] = new Attack(last.getActualMove());
            }
        }
        // The message names the target's move.
        user.bc.sendToAll("pixelmon.effect.sketch", user.getNickname(), last.getMove().getTranslatedName());
        return AttackResult.succeeded;
    }
}
