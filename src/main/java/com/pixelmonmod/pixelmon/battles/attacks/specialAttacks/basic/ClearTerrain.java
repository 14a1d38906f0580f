/*
 * Removes any terrain once the move has finished with all of its targets.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Removes the terrain after hitting (Ice Spinner). */
public class ClearTerrain extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Skipped if the user fainted during the move or if there is no terrain to remove.
        if (user.isAlive() && user.bc.globalStatusController.getTerrain() != null) {
            user.bc.globalStatusController.removeTerrain();
        }
    }
}
