package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user and the target swap abilities. */
public class SkillSwap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        if (!targetAbility.canBeSwapped() || !userAbility.canBeSwapped() || target.isDynamax() || target.hasActiveAbilityShield(true) || user.hasActiveAbilityShield(true)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.setTempAbility(targetAbility);
        target.setTempAbility(userAbility);
        user.bc.sendToAll("pixelmon.effect.skillswap", user.getNickname());
        user.getBattleAbility().applySwitchInEffect(user);
        target.getBattleAbility().applySwitchInEffect(target);
        return AttackResult.succeeded;
    }
}
