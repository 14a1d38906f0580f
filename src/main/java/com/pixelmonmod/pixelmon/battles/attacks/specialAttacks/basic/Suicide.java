package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Damp;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Explosion, Self-Destruct: the user faints after using the move, whether it hits or not (unless Damp stops the move). */
public class Suicide extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Any other active unfainted Pokémon with Damp, on either side, stops the fainting.
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            if (pw != user && pw.getBattleAbility(user) instanceof Damp) {
                return;
            }
        }
        if (user.isAlive()) {
            // Damage equals current HP, so the user faints.
            user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
        }
    }
}
