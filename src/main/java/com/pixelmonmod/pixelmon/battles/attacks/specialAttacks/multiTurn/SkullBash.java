/*
 * Skull Bash charges for a turn through MultiTurnCharge and raises the user's Defense on that
 * turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises Defense on the charging turn, then hits. */
public class SkullBash extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.skullbash";
    }

    @Override
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
        // Runs even when a held item skips the charge, because onCharge is called before that
        // check.
        user.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, user, false);
    }
}
