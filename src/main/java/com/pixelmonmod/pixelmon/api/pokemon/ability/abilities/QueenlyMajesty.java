/*
 * Attack gate checked from the holder's side that lets a move through unless an opposing user with
 * raised priority aims it at the holder's team, then announces the block.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Opponents cannot use moves of raised priority on the holder or its allies. */
public class QueenlyMajesty extends AbstractAbility {

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Passes when the user is an ally, the target is on the other side, or the user's priority
        // is zero or below.
        if (user.isSameTeam(pokemon) || !target.isSameTeam(pokemon) || user.priority < 1) {
            return true;
        }
        user.bc.sendToAll("pixelmon.abilities.queenlymajesty", pokemon.getNickname(), attack.getMove().getTranslatedName());
        return false;
    }
}
