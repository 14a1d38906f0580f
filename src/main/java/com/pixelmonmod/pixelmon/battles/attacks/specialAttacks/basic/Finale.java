/*
 * After all targets, heals each living member of the user's team by a sixth of its maximum HP.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** G-Max Finale: the user's side regains 1/6 of their max HP. */
public class Finale extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Walks every Pokémon returned by getTeamPokemon for the user's side.
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            // Fainted Pokémon and Pokémon under Heal Block are skipped.
            if (pw.isAlive() && !pw.hasStatus(StatusType.HealBlock)) {
                // 100 / 6, about 16.67 percent.
                pw.healByPercent(100f / 6);
            }
        }
    }
}
