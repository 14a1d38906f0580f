package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** G-Max Replenish: each Pokémon of the user's side may recover the berry it ate (half the time). */
public class Replenish extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        for (PixelmonWrapper pw : user.getTeamPokemon()) {
            HeldItem consumed = pw.getConsumedItem();
            if (!pw.hasHeldItem() && consumed.isBerry() && user.bc.random().nextRandomChance()) {
                pw.setNewHeldItem(consumed);
                pw.setConsumedItem(null);
            }
        }
    }
}
