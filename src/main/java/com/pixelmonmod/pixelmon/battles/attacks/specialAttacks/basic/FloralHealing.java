package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;

/** Heals the target by half of its max HP (2/3 on Grassy Terrain). */
public class FloralHealing extends HealPulse {

    @Override
    protected float getHealPercent(PixelmonWrapper user) {
        // 200/3 percent, about 66.67 percent, on Grassy Terrain; 50 percent otherwise.
        return user.bc.globalStatusController.getTerrain() instanceof GrassyTerrain ? 200f / 3 : 50;
    }
}
