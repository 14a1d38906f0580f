package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Charges for a turn, then raises Special Attack, Special Defense and Speed by two stages. */
public class Geomancy extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.geomancy";
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!this.doesPersist(user)) {
            user.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_ATTACK, user, false);
            user.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_DEFENSE, user, false);
            user.getBattleStats().modifyStat(2, BattleStatsType.SPEED, user, false);
        }
    }
}
