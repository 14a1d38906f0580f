/*
 * Infatuates a living attacker that made contact with the holder, on a 30% roll.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;

/** Contact with the holder may infatuate the attacker (30%). */
public class CuteCharm extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // The alive check short-circuits, so no random roll is drawn for a fainted attacker.
        if (user.isAlive() && user.bc.getRandomChance(30)) {
            Infatuated.infatuate(target, user, true);
        }
    }
}
