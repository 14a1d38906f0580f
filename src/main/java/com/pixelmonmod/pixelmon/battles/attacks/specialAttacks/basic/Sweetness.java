package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** G-Max Sweetness: cures the primary statuses of the user's side. */
public class Sweetness extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Runs once after all targets, over getTeamPokemon rather than the targets hit.
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            pw.removePrimaryStatus();
        }
    }
}
