package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Super Fang, Nature's Madness: halves the target's HP. */
public class NaturesMadness extends DoSetDamage {

    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        // Integer halving with a floor of 1: 7 HP deals 3, and 1 HP still deals 1.
        return Math.max(1, target.getHealth() / 2);
    }
}
