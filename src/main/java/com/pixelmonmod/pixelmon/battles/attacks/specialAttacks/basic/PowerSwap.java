/*
 * Exchanges the Attack and Special Attack stages of the user and the target, then announces the
 * swap.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Swaps Attack and Special Attack changes with the target. */
public class PowerSwap extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK}) {
            // The user's stage is saved before it is overwritten. For example, user +2 and target
            // -1 end up as user -1 and target +2.
            int stage = user.getBattleStats().getStage(stat);
            user.getBattleStats().setStage(stat, target.getBattleStats().getStage(stat));
            target.getBattleStats().setStage(stat, stage);
        }
        user.bc.sendToAll("pixelmon.effect.powerswap", user.getNickname(), target.getNickname());
    }
}
