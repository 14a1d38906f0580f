/*
 * Raises the target's Attack and Defense by one stage each. It fails with a message when the
 * battle type reports one Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Coaching extends SpecialAttackBase
{
    /**
     * Shared static arrays: statChanges[i] is applied to changedStats[i], so both must stay the
     * same length.
     */
    protected static transient int[] statChanges = {1,1};
    protected static transient BattleStatsType[] changedStats = { BattleStatsType.ATTACK, BattleStatsType.DEFENSE };

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (user.bc.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE).getNumPokemon() == 1) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.getBattleStats().modifyStat(statChanges, changedStats, user, true);
        return AttackResult.succeeded;
    }
}
