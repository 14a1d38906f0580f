/*
 * Swaps the raw Speed stat values of the user and the target and leaves both sides' stat stages as
 * they are.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Swaps Speed stats with the target. */
public class SpeedSwap extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The user's Speed is held first because the next line overwrites it with the target's
        // value.
        int speed = user.getBattleStats().getStat(BattleStatsType.SPEED);
        user.getBattleStats().setStat(BattleStatsType.SPEED, target.getBattleStats().getStat(BattleStatsType.SPEED));
        target.getBattleStats().setStat(BattleStatsType.SPEED, speed);
        user.bc.sendToAll("pixelmon.effect.speedswap", user.getNickname(), target.getNickname());
    }
}
