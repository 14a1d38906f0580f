package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises the Defense of every Grass-type Pokémon on the field by one stage. */
public class FlowerShield extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            if (pw.hasType(Element.GRASS)) {
                pw.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, user, false);
            }
        }
    }
}
