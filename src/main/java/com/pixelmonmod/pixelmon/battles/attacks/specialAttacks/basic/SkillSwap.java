/*
 * Exchanges the abilities of the user and the target, setting each as the other's temporary
 * ability. Each new ability's switch-in effect then runs unless it is Imposter.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Imposter;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user and the target swap abilities. */
public class SkillSwap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        // Fails when either ability cannot be swapped, the target is Dynamaxed, or either side has
        // an active Ability Shield.
        if (!targetAbility.canBeSwapped() || !userAbility.canBeSwapped() || target.isDynamax() || target.hasActiveAbilityShield(true) || user.hasActiveAbilityShield(true)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Both abilities are read before either is set, so each side receives the other's original
        // ability object.
        user.setTempAbility(targetAbility);
        target.setTempAbility(userAbility);
        user.bc.sendToAll("pixelmon.effect.skillswap", user.getNickname());
        // The swapped abilities act as on entry, except Imposter, which acts only as its holder enters the field.
        if (!(user.getBattleAbility() instanceof Imposter)) {
            user.getBattleAbility().applySwitchInEffect(user);
        }
        // The user's new ability takes effect first, then the target's.
        if (!(target.getBattleAbility() instanceof Imposter)) {
            target.getBattleAbility().applySwitchInEffect(target);
        }
        return AttackResult.succeeded;
    }
}
