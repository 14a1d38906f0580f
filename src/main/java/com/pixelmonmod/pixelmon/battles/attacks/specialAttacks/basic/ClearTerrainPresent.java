/*
 * Adds a precondition to ClearTerrain: the move fails unless a terrain is active.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Fails without a terrain; removes the terrain after hitting. */
public class ClearTerrainPresent extends ClearTerrain {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // This is checked at the start of the move. The terrain removal afterwards is inherited
        // from ClearTerrain.
        if (user.bc.globalStatusController.getTerrain() == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
