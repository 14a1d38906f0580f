package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Night Shade, Seismic Toss: damage equal to the user's level. */
public class NightShade extends DoSetDamage {

    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        // Damage ignores stats and types of damage scaling, so level 50 always deals 50.
        return user.getPokemonLevelNum();
    }
}
