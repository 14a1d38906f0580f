/*
 * Revives one of the user's side's fainted Pokémon with 50.0F. It fails with a message when none
 * have fainted. In simulation mode it reports success without reviving anything.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class RevivalBlessing extends SpecialAttackBase {
    public RevivalBlessing() {
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        BattleParticipant userParticipant = user.getParticipant();
        int fainted = userParticipant.countFaintedPokemon();
        // The fainted check runs first, so it fails even during simulation when nothing has
        // fainted.
        if (fainted == 0) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            return AttackResult.failed;
        } else if (user.bc.simulateMode) {
            return AttackResult.succeeded;
        } else {
            userParticipant.revivePokemon(50.0F);
            user.bc.sendToAll("pixelmon.effect.revivalblessing", new Object[]{"A Pokemon"});
            return AttackResult.proceed;
        }
    }
}
