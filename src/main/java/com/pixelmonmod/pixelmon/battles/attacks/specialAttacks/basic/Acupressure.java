/*
 * Collects which of the seven battle stats of the target can still go up, then raises one of them
 * at random by two stages, with the user as the source.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/** Raises a random stat of the target (that can still rise) by two stages. */
public class Acupressure extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<BattleStatsType> stats = new ArrayList<>();
        for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED, BattleStatsType.ACCURACY, BattleStatsType.EVASION}) {
            if (target.getBattleStats().statCanBeRaised(stat)) {
                stats.add(stat);
            }
        }
        // When every stat is already at its cap, the move announces the failure instead of drawing
        // from an empty list.
        if (stats.isEmpty()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Because the draw only covers stats that can rise, the move cannot be spent on a capped
        // stat.
        target.getBattleStats().modifyStat(2, user.bc.random().getRandomElementFromList(stats), user, false);
        return AttackResult.succeeded;
    }
}
