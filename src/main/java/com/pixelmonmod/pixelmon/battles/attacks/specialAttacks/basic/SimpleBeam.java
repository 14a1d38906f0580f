/*
 * Gives the target a new Simple as its temporary ability and announces the new ability's name.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Simple;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's ability becomes Simple. */
public class SimpleBeam extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        // Fails when the target already has Simple, its ability cannot be swapped, or an active
        // Ability Shield protects it.
        if (targetAbility instanceof Simple || !targetAbility.canBeSwapped() || target.hasActiveAbilityShield(true)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setTempAbility(new Simple());
        // The name is read back from the target after the change, so the message shows the ability
        // it now has.
        user.bc.sendToAll("pixelmon.effect.changeability", target.getNickname(), target.getBattleAbility(false).getTranslatedName());
        return AttackResult.succeeded;
    }
}
