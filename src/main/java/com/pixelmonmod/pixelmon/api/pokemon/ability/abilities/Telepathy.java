/*
 * Stops damaging moves from the holder's allies from hitting it and announces the block.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves of allies do not hurt the holder. */
public class Telepathy extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // A move passes when it is the holder's own, comes from the other side or is a status
        // move, so only an ally's non-status move is refused.
        return user == pokemon || !user.isSameTeam(pokemon) || attack.getAttackCategory() == AttackCategory.STATUS;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.abilities.telepathy", pokemon.getNickname());
    }
}
