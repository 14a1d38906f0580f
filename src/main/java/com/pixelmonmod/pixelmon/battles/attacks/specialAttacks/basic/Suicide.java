package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Damp;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Explosion, Self-Destruct: the user faints after using the move (Damp stops it). */
public class Suicide extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            if (pw.getBattleAbility(user) instanceof Damp) {
                user.bc.sendToAll("pixelmon.abilities.damp", pw.getNickname());
                return AttackResult.failed;
            }
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.isAlive() && (user.attack.moveResult == null || user.attack.moveResult.result != AttackResult.failed || user.targets.isEmpty())) {
            user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
        }
    }
}
