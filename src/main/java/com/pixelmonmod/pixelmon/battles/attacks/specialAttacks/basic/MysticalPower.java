/*
 * After damage is dealt, a chance roll decides whether the attacker gets a one-stage boost to a
 * pair of its own stats. The pair is chosen by comparing the sum of its attack-side battle stats
 * with the sum of its defense-side ones.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MysticalPower extends SpecialAttackBase
{
    @Override
    public void dealtDamage(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, DamageTypeEnum damageType)
    {
        // The stat boost only applies on a successful chance roll
        if (!checkChance(attacker.bc)) return;

        // Example: Attack 100 plus Special Attack 120 makes 220, Defense 110 plus Special Defense
        // 110 also makes 220, and since the test is strictly greater, the tie boosts Defense and
        // Special Defense.
        int offensiveTotal = (attacker.getBattleStats().attackStat + attacker.getBattleStats().specialAttackStat);
        int defensiveTotal = (attacker.getBattleStats().defenseStat + attacker.getBattleStats().specialDefenseStat);

        // If the offensive total is higher, the offensive stats are boosted; otherwise the defensive stats are
        if (offensiveTotal > defensiveTotal)
        {
            attacker.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, attacker, true);
            attacker.getBattleStats().increaseStat(1, BattleStatsType.SPECIAL_ATTACK, attacker, true);
        }
        else
        {
            attacker.getBattleStats().increaseStat(1, BattleStatsType.DEFENSE, attacker, true);
            attacker.getBattleStats().increaseStat(1, BattleStatsType.SPECIAL_DEFENSE, attacker, true);
        }
    }
}
