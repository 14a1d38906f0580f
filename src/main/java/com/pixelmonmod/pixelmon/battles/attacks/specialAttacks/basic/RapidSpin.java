package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Leech;
import com.pixelmonmod.pixelmon.battles.status.PartialTrap;
import com.pixelmonmod.pixelmon.battles.status.Spikes;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.Steelsurge;
import com.pixelmonmod.pixelmon.battles.status.StickyWeb;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

/** Frees the user from binding moves, Leech Seed and hazards on its side (its Speed raise is the move's stat effect). */
public class RapidSpin extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Clears nothing if the user is no longer alive.
        if (!user.isAlive()) {
            return;
        }
        // Binding and Leech Seed are cleared from the user itself; hazards are team statuses on
        // its side.
        user.removeStatus(StatusType.PartialTrap, StatusType.Leech);
        user.removeTeamStatus(StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb, StatusType.Steelsurge);
    }
}
