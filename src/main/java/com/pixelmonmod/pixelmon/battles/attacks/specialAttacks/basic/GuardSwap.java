/*
 * Exchanges the Defense and Special Defense stages of the user and the target, then announces the
 * swap to everyone in the battle.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Swaps Defense and Special Defense changes with the target. */
public class GuardSwap extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE}) {
            // The user's stage is saved before it is overwritten, so the target can receive the
            // old value. Other stats are not touched.
            int stage = user.getBattleStats().getStage(stat);
            user.getBattleStats().setStage(stat, target.getBattleStats().getStage(stat));
            target.getBattleStats().setStage(stat, stage);
        }
        user.bc.sendToAll("pixelmon.effect.guardswap", user.getNickname(), target.getNickname());
    }
}
