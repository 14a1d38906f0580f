package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Resets the stat changes of every Pokémon on the field. */
public class Haze extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            pw.getBattleStats().resetStats();
        }
        user.bc.sendToAll("pixelmon.effect.haze");
    }
}
