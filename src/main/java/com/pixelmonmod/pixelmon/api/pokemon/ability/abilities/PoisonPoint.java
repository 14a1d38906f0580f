/*
 * Gives an attacker that makes contact with the holder a 30% chance of poison through
 * Poison.poison.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;

/** Contact with the holder may poison the attacker (30%). */
public class PoisonPoint extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // The roll only happens while the attacker is alive.
        if (user.isAlive() && user.bc.getRandomChance(30)) {
            if (Poison.poison(target, user, null, false)) {
                // The message is sent only when Poison.poison reports success.
                user.bc.sendToAll("pixelmon.abilities.poisonpoint", target.getNickname(), user.getNickname());
            }
        }
    }
}
