/*
 * Ability that fires when a hit drops the holder from above half health to half or below. It then
 * raises Attack, Special Attack and Speed by 1 and lowers Defense and Special Defense by 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class AngerShell extends AbstractAbility
{
    /**
     * Paired by index with changedStats: +1 for the first three entries, -1 for the last two.
     */
    protected static transient int[] statchanges = new int[]{1, 1, 1, -1, -1};
    protected static transient BattleStatsType[] changedStats = new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPEED, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE};

    public void tookDamageTargetAfterMove(final PixelmonWrapper user, final PixelmonWrapper target, final Attack attack, final float damage)
    {
        final float percentNow = target.getHealthPercent();
        // Health before the hit is rebuilt by adding the damage back. For example, 40/100 after 20
        // damage was 60%, which crosses the 50% line.
        final float percentBefore = target.getHealthPercent(target.getHealth() + damage);
        if (percentBefore > 50.0f && percentNow <= 50.0f)
        {
            target.getBattleStats().modifyStat(AngerShell.statchanges, AngerShell.changedStats);
        }
    }
}
