/*
 * Lowers three of a target's stats by one stage each, but only when the target is poisoned.
 * Otherwise it reports failure and changes nothing.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Lowers Attack, Special Attack and Speed of a poisoned target by one stage. */
public class VenomDrench extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Either ordinary or bad poison is enough, and the check runs before any stat is touched.
        if (!target.hasStatus(StatusType.Poison, StatusType.PoisonBadly)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return;
        }
        // Three separate calls, each passing the user as the source, so each stat change is
        // applied and reported on its own.
        target.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, user, false);
        target.getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_ATTACK, user, false);
        target.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, user, false);
    }
}
