/*
 * Copies the target's ability onto the user as a temporary ability, then triggers the copied
 * ability's switch-in effect for the user.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user copies the target's ability. */
public class RolePlay extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        // Fails when the target's ability cannot be copied, the user's cannot be replaced, or both
        // already have the same ability.
        if (!targetAbility.canBeRoleplayed() || !userAbility.canBeSwapped() || targetAbility.isAbility(userAbility)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The user gets a new instance, so it does not share the target's ability object or its
        // state.
        user.setTempAbility(targetAbility.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.roleplay", user.getNickname(), target.getNickname(), targetAbility.getTranslatedName());
        // Runs the copied ability's entry effect at once, as if the user had just switched in.
        user.getBattleAbility().applySwitchInEffect(user);
        return AttackResult.succeeded;
    }
}
