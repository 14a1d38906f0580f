package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ScaleShot extends SpecialAttackBase {
    // Lowers the user's Defense by one stage and raises its Speed by one stage
    protected static transient int[] statChanges = {-1, 1};
    protected static transient BattleStatsType[] changedStats = {BattleStatsType.DEFENSE, BattleStatsType.SPEED};

    @Override
    public void applyAfterEffect(PixelmonWrapper attacker) {
        // Once per use, after the last hit, and only when the move's hits landed.
        MoveResults result = attacker.attack.moveResult;
        if (result != null && (result.result == AttackResult.hit || result.result == AttackResult.killed)) attacker.getBattleStats().modifyStat(statChanges, changedStats, attacker, true);
    }
}
