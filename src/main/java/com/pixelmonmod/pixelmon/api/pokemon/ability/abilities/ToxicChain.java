/*
 * After the holder's move deals damage, gives a 30% chance to badly poison the target and announce
 * both the ability and the poisoning.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;

public class ToxicChain extends AbstractAbility {

    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The roll runs first, so poisonBadly is only tried on the 30% branch, and the messages
        // are sent only when it returns true.
        if (user.bc.getRandomChance(0.3F) && PoisonBadly.poisonBadly(user, target, null, false)) {
            sendActivatedMessage(user);
            user.bc.sendToAll("pixelmon.effect.badlypoisoned", target.getNickname());
        }
    }
}
