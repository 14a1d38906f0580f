/*
 * Copies the target's ability onto each Pokémon on the user's team, reusing the RolePlay base but
 * replacing its during hook. Allies that already hold that ability, whose ability can't be
 * disabled, or that have an active Ability Shield are skipped. The move succeeds if at least one
 * ally changed; otherwise it reports failure.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Doodle extends RolePlay
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        AttackResult result = AttackResult.failed;
        Ability targetAbility = target.getBattleAbility(false);
        // Role play can't copy uncopyable abilities!
        if (targetAbility.canBeRoleplayed()) {
            for(PixelmonWrapper ally : user.bc.getTeamPokemon(user)) {
                Ability allyAbility = ally.getBattleAbility(false);
                // Skip allies that already have that ability
                if(allyAbility.isAbility(targetAbility)) continue;
                // or whose ability can't be disabled
                if(!allyAbility.canBeDisabled()) continue;
                // Ability Shield prevents the change
                if(ally.hasActiveAbilityShield()) continue;
                // One changed ally is enough to mark success.
                result = AttackResult.succeeded;

                // The message names the ally's old ability, which was read before setTempAbility
                // replaces it.
                user.bc.sendToAll("pixelmon.effect.entrainment", ally.getNickname(), allyAbility.getTranslatedName(), targetAbility.getTranslatedName());

                ally.setTempAbility(targetAbility);
            }
        }
        if(!result.isSuccess()) user.bc.sendToAll("pixelmon.effect.effectfailed");
        return result;
    }
}
