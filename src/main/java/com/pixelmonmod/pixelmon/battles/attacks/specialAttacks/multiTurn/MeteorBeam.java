/*
 * Meteor Beam charges for a turn through MultiTurnCharge, raising Special Attack on that turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises Special Attack on the charging turn, then hits. */
public class MeteorBeam extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.meteorbeam";
    }

    @Override
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
        // MultiTurnCharge calls onCharge before checking for a skipped charge, so the raise also
        // happens when a held item lets the move hit at once.
        user.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, user, false);
    }
}
