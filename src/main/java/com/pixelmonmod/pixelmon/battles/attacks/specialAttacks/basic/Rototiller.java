package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises Attack and Special Attack of every grounded Grass type on the field by one stage. */
public class Rototiller extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Every active unfainted Pokémon on both sides is checked, not only the move's targets.
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            // A Grass type that is not grounded gets no boost.
            if (pw.hasType(Element.GRASS) && pw.isGrounded()) {
                pw.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, user, false);
                pw.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, user, false);
            }
        }
    }
}
