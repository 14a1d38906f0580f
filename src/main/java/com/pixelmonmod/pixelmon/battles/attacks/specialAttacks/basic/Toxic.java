package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;

/** Badly poisons the target; never misses when used by a Poison type. */
public class Toxic extends SpecialAttackBase {

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return user.hasType(Element.POISON);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        PoisonBadly.poisonBadly(user, target, user.attack, true);
    }
}
