package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Thaws the user when it is used. */
public class Thaw extends SpecialAttackBase{
    @Override
    public boolean shouldThawUser(PixelmonWrapper pw) {
        // Always true, so a frozen user is thawed whenever this move is used.
        return true;
    }
}
