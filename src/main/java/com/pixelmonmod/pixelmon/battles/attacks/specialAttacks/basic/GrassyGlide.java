package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;

/** +1 priority for a grounded user on Grassy Terrain. */
public class GrassyGlide extends SpecialAttackBase {

    /** The priority of the move for user. */
    public float modifyPriority(PixelmonWrapper user, float priority) {
        // Both Grassy Terrain and a grounded user are needed; e.g. priority 0 becomes 1.
        return user.bc.globalStatusController.getTerrain() instanceof GrassyTerrain && user.isGrounded() ? priority + 1 : priority;
    }
}
