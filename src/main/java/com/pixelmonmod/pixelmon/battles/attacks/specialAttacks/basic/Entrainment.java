/*
 * Replaces the target's ability with a new instance of the user's ability, then runs that
 * ability's switch-in effect on the target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's ability becomes the user's. */
public class Entrainment extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        // Fails when the user's ability cannot be passed on, the target's cannot be replaced, both
        // are already the same, or the target's Ability Shield holds.
        if (!userAbility.canBeEntrained() || !targetAbility.canBeSwapped() || targetAbility.isAbility(userAbility) || target.hasActiveAbilityShield(true)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The target gets its own instance from getNewInstance rather than the user's ability
        // object.
        target.setTempAbility(userAbility.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.entrainment", target.getNickname(), userAbility.getTranslatedName());
        // Runs as if the target had just entered, so abilities with entry effects trigger at once.
        target.getBattleAbility().applySwitchInEffect(target);
        return AttackResult.succeeded;
    }
}
