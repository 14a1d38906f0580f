/*
 * Swaps abilities between the holder and a Pokémon that makes contact with it, setting temporary
 * abilities on both.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** An attacker making contact swaps abilities with the holder. */
public class WanderingSpirit extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = user.getBattleAbility(false);
        // Both must be alive and not dynamaxed, the attacker's ability must allow swapping, and an
        // active Ability Shield on the attacker stops the swap.
        if (user.isAlive() && target.isAlive() && !user.isDynamax() && !target.isDynamax() && ability.canBeSwapped() && !user.hasActiveAbilityShield(false)) {
            // This same ability instance moves to the attacker, while the holder takes the
            // attacker's ability.
            user.setTempAbility(this);
            target.setTempAbility(ability);
            user.bc.sendToAll("pixelmon.abilities.wanderingspirit", target.getNickname(), user.getNickname());
        }
    }

    @Override
    public boolean canBeSwapped() {
        // Returns true so that swap effects can hand this ability over as well.
        return true;
    }
}
