package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user heats up its beak at the start of the turn, then strikes. */
public class BeakBlast extends SpecialAttackBase {

    /**
     * Runs before the strike and only sends the heat-up message; nothing else changes here.
     */
    @Override
    public void applyEarlyEffect(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.beakblast", user.getNickname());
    }
}
