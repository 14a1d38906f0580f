/*
 * Ability that acts when the holder's attack makes the target faint. It picks the highest base
 * battle stat after swaps from Power Split, Guard Split, Power Trick and Wonder Room. It then
 * raises that stat by 1 if it can still be raised.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.GuardSplit;
import com.pixelmonmod.pixelmon.battles.status.PowerSplit;
import com.pixelmonmod.pixelmon.battles.status.PowerTrick;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.WonderRoom;

public class BeastBoost extends AbstractAbility
{
    public void tookDamageUser(final int damage, final PixelmonWrapper user, final PixelmonWrapper target, final Attack attack)
    {
        if (target.isFainted())
        {
            // HP is only the fallback, kept when no compared stat is above 0.
            BattleStatsType highest = BattleStatsType.HP;
            int highestAmount = 0;

            int[] stats = user.getBattleStats().getBaseBattleStats();
            for (StatusBase status : user.getStatuses())
            {
                if (status instanceof PowerSplit || status instanceof GuardSplit || status instanceof PowerTrick)
                {
                    // The returned array replaces stats, so each swap status builds on the result
                    // of the one before.
                    stats = status.modifyStats(user, stats);
                }
            }

            for (GlobalStatusBase status : user.bc.globalStatusController.getGlobalStatuses())
            {
                if (status instanceof WonderRoom)
                {
                    ((WonderRoom) status).modifyBaseStats(user, stats);
                }
            }

            // Strict > means ties go to the stat checked first, in the order Attack, Defense,
            // Special Attack, Special Defense, Speed. For example, Attack 100 and Speed 100 picks
            // Attack.
            if (stats[BattleStatsType.ATTACK.getStatIndex()] > highestAmount)
            {
                highestAmount = stats[BattleStatsType.ATTACK.getStatIndex()];
                highest = BattleStatsType.ATTACK;
            }
            if (stats[BattleStatsType.DEFENSE.getStatIndex()] > highestAmount)
            {
                highestAmount = stats[BattleStatsType.DEFENSE.getStatIndex()];
                highest = BattleStatsType.DEFENSE;
            }
            if (stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] > highestAmount)
            {
                highestAmount = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
                highest = BattleStatsType.SPECIAL_ATTACK;
            }
            if (stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] > highestAmount)
            {
                highestAmount = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
                highest = BattleStatsType.SPECIAL_DEFENSE;
            }
            // Speed is checked last, so highestAmount needs no update here.
            if (stats[BattleStatsType.SPEED.getStatIndex()] > highestAmount) highest = BattleStatsType.SPEED;

            // If the chosen stat cannot be raised, nothing is raised and no other stat is tried.
            if (user.getBattleStats().statCanBeRaised(highest))
            {
                user.getBattleStats().modifyStat(1, highest);
            }
        }
    }
}
