/*
 * After contact with the holder, burns a living attacker on a 30% roll.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;

/** Contact with the holder may burn the attacker (30%). */
public class FlameBody extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && user.bc.getRandomChance(30)) {
            // burn reports whether it took hold, so the message appears only when the attacker was
            // actually burned.
            if (Burn.burn(target, user, null, false)) {
                user.bc.sendToAll("pixelmon.abilities.flamebody", target.getNickname(), user.getNickname());
            }
        }
    }
}
