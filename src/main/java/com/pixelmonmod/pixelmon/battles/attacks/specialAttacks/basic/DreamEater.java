/*
 * Lets the move go on only when the target is asleep or has Comatose; otherwise it reports the
 * target as unaffected and fails the move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Comatose;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Only works on a sleeping target; the user regains half of the damage (the move's Drain effect). */
public class DreamEater extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Comatose counts as sleeping here even without the Sleep status.
        if (!target.hasStatus(StatusType.Sleep) && !(target.getBattleAbility() instanceof Comatose)) {
            user.bc.sendToAll("pixelmon.battletext.unaffected", target.getNickname());
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
