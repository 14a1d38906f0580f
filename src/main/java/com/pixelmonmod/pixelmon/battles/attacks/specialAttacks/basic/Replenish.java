package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** G-Max Replenish: each Pokémon of the user's side recovers the berry it ate (half the time, for the whole side at once). */
public class Replenish extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Force-chance battles skip the roll; otherwise one roll decides for the whole side.
        if (!user.bc.isForceChance() && !user.bc.random().nextRandomChance()) {
            return;
        }
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            HeldItem consumed = pw.getConsumedItem();
            // Only a Pokémon holding nothing whose consumed item is a berry gets it back.
            if (!pw.hasHeldItem() && consumed.isBerry()) {
                pw.setNewHeldItem(consumed);
                pw.setConsumedItem(null);
            }
        }
    }
}
