/*
 * Stops Ground-type attacks from hitting by returning false and heals the holder by 100 / 4 = 25
 * percent instead. Other types return true and pass through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class EarthEater extends AbstractAbility {
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if(attack.getType() != Element.GROUND) return true;
        pokemon.healByPercent(100 / 4);
        return false;
    }
}
