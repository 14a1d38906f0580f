package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises the user's Attack by three stages if it knocks the target out. */
public class FellStinger extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Skipped if the user fainted too, e.g. from recoil or Rocky Helmet.
        if (target.isFainted() && user.isAlive()) {
            user.getBattleStats().modifyStat(3, BattleStatsType.ATTACK, user, false);
        }
    }
}
