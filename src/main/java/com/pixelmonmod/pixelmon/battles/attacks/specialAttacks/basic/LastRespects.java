/*
 * Raises the move's power by 50 for each fainted Pokémon counted by the user's participant.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power rises by 50 for each fainted Pokémon of the user's side. */
public class LastRespects extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // For example, base 50 with two fainted gives 50 + 100 = 150. No cap is applied here.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() + 50 * faintedAllies(user));
        }
        return AttackResult.proceed;
    }

    private static int faintedAllies(PixelmonWrapper user) {
        return user.getParticipant().countFaintedPokemon();
    }
}
