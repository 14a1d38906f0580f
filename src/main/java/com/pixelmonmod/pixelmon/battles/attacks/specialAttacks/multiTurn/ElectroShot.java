/*
 * Runs a two-turn charging move and rewards the charge. The first call marks the move as
 * persisting and sets a turn count of 2, then decrements it to 1; that call announces the charge
 * and raises the user's special attack one stage. In rain, or when the held item's
 * affectMultiturnMove returns true, the same call goes on to attack at once; otherwise it returns
 * charging and the next call attacks. For AI scoring, the inherited weighting is added only
 * outside rain, and the stat boost is always weighted.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

import java.util.List;

/**
 * Electro Shot Attack
 * Raises special attack on the charging turn; if it is raining or the held item allows it, the attack completes in 1 turn
 */
public class ElectroShot extends MultiTurnCharge {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Only the first call of a use sets up the state; on the second call the move still
        // persists, so only the decrement runs.
        if (!this.doesPersist(user)) {
            this.setPersists(user, true); // first turn
            this.setTurnCount(user, 2);
        }
        this.decrementTurnCount(user);
        // The count is 1 only on the first call (2, then decrement); on the second call it is 0,
        // so the message and boost are not repeated.
        if (this.getTurnCount(user) == 1) {
            user.bc.sendToAll("pixelmon.effect.electroshot", user.getNickname());
            user.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
            // Rain or a usable held item skips the charging turn
            if (!(user.bc.globalStatusController.getWeather() instanceof Rainy) && !user.getUsableHeldItem().affectMultiturnMove(user)) {
                return AttackResult.charging;
            }
        }
        // Clearing persistence lets the next use start again from a count of 2.
        this.setPersists(user, false);
        return AttackResult.proceed;
    }

    @Override
    protected boolean skipsCharge(PixelmonWrapper user) {
        // Rain skips the charge on top of any condition the parent checks.
        return user.bc.globalStatusController.getWeather() instanceof Rainy || super.skipsCharge(user);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices,
        List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        // The inherited weighting is applied only outside rain, where the move has to charge
        // first.
        if (!(pw.bc.globalStatusController.getWeather() instanceof Rainy)) {
            super.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
        }
        StatsEffect statsEffect = new StatsEffect(BattleStatsType.SPECIAL_ATTACK, 1, true);
        statsEffect.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
    }

}
