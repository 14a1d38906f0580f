/*
 * Sends the move at one randomly chosen adjacent opponent when the battle type's Pokémon count
 * exceeds one. After the hit it announces recoil and deals the user a quarter of its max health as
 * struggle damage.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Hits a random adjacent opponent and costs the user a quarter of its max health. */
public class Struggle extends SpecialAttackBase{

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        if (user.bc.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon() > 1) {
            // Clearing first drops whatever targets were already chosen, so only the single random
            // pick is hit. With a count of one, the list is left as given.
            targets.clear();
            targets.add(user.bc.random().getRandomElementFromList(user.bc.getAdjacentOpponents(user)));
        }
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.bc.sendToAll("recoil.damage", user.getNickname());
        user.doBattleDamage(user, user.getPercentMaxHealth(25), DamageTypeEnum.STRUGGLE);
    }
    
}
