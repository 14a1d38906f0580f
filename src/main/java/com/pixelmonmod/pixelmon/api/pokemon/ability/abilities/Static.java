/*
 * When another Pokémon makes contact with the holder, rolls a 30% chance to paralyse through the
 * Paralysis helper and announces the result.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;

/** Contact with the holder may paralyse the attacker (30%). */
public class Static extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // The roll only happens while the attacker is still alive, and the message is sent only
        // when Paralysis.paralyze returns true, so a failed paralysis stays silent.
        if (user.isAlive() && user.bc.getRandomChance(30)) {
            if (Paralysis.paralyze(target, user, null, false)) {
                user.bc.sendToAll("pixelmon.abilities.static", target.getNickname(), user.getNickname());
            }
        }
    }
}
