/*
 * Replaces the target's battle ability with Insomnia for the rest of its time in battle and clears
 * its sleep. It fails when the target cannot take the change.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Insomnia;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The target's ability becomes Insomnia. */
public class WorrySeed extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(false);
        Ability targetAbility = target.getBattleAbility(false);
        // Fails when the target already has Insomnia, when its ability cannot be swapped, or when
        // an ability shield is active. Nothing is changed in these cases.
        if (targetAbility instanceof Insomnia || !targetAbility.canBeSwapped() || target.hasActiveAbilityShield(true)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A temporary ability, so it is set for battle use rather than written to the Pokémon
        // itself.
        target.setTempAbility(new Insomnia());
        // Sleep is cleared because the new ability is Insomnia.
        target.removeStatus(StatusType.Sleep);
        // The name is read back from the target, so the message shows the ability it now reports.
        user.bc.sendToAll("pixelmon.effect.changeability", target.getNickname(), target.getBattleAbility(false).getTranslatedName());
        return AttackResult.succeeded;
    }
}
