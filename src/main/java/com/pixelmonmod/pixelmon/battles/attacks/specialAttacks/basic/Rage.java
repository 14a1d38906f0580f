package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** While the user keeps using Rage, each hit it takes raises its Attack. */
public class Rage extends SpecialAttackBase {

    @Override
    public void applyEffectAfterStatus(PixelmonWrapper user) {
        // Attack rises one stage only while the user is alive and was damaged this turn by a
        // non-ally.
        if (user.isAlive() && user.damageTakenThisTurn > 0 && user.lastAttacker != null && !user.lastAttacker.isSameTeam(user)) {
            user.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, user, false);
        }
    }
}
