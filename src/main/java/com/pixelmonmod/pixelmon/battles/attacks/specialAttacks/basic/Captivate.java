/*
 * Checks the genders of the user and target before the move's own effect is allowed to run.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Lowers the Special Attack of a target of the other gender by two stages. */
public class Captivate extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if either Pokémon is genderless or both share a gender. The stat drop itself is
        // not applied here.
        if (user.getGender() == Gender.NONE || target.getGender() == Gender.NONE || user.getGender() == target.getGender()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
