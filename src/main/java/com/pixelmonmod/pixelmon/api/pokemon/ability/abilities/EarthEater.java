/*
 * Absorbs Ground-type moves aimed at the holder. It refuses the attack and heals the holder by 25
 * percent instead.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class EarthEater extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (attack.getType() != Element.GROUND) {
            return true;
        }
        sendActivatedMessage(pokemon);
        // Only the move type is checked, so a Ground status move also triggers the heal.
        pokemon.healByPercent(25F);
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
