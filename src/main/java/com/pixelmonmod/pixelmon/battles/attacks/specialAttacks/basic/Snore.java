/*
 * Gates the move: it fails unless the user is asleep or has Comatose, and otherwise proceeds
 * unchanged.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Comatose;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Can only be used while asleep. */
public class Snore extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Comatose counts as asleep here, the same as in the Sleep Talk check.
        if (!user.hasStatus(StatusType.Sleep) && !(user.getBattleAbility() instanceof Comatose)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
