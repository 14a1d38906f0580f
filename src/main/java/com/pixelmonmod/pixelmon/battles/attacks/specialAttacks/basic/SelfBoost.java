/*
 * Applies the stat changes in its boosts table to the user once after all targets, when the move
 * succeeded and the chance check passes.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.StatTable;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.util.Tuple;

public class SelfBoost extends SpecialAttackBase {
    StatTable boosts = new StatTable();

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.attack.moveResult.result.isSuccess() && checkChance(user.bc)) {
            Tuple<int[], BattleStatsType[]> stats = this.boosts.getStatChanges();
            // Passes the table's stage amounts and stat types to the user's battle stats.
            user.getBattleStats().modifyStat(stats.m_14418_(), stats.m_14419_(), user, true);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }
}
