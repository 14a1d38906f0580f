package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Toxic never misses when used by a Poison type; the bad poison itself is the move's PoisonBadly effect. */
public class Toxic extends SpecialAttackBase {

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        // Only a Poison-type user cannot miss; others use the move's normal accuracy.
        return user.hasType(Element.POISON);
    }
}
