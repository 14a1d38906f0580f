/*
 * Scales the final damage by the target's Defense stage multiplier, which undoes that stage's
 * effect. The one exception is a crit against a raised stage, which already ignores it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Sacred Sword, Darkest Lariat: ignores the target's Defense and evasion changes. */
public class IgnoreDefense extends SpecialAttackBase {

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        int stage = target.getBattleStats().getStage(BattleStatsType.DEFENSE);
        // A stage of zero, or a crit against a positive stage, keeps the damage as is. Any other
        // stage multiplies the damage by its multiplier, and the cast then truncates the result.
        return stage == 0 || attack.wasCrit && stage > 0 ? damage : (int) (damage * BattleStats.getStageMultiplier(BattleStatsType.DEFENSE, stage));
    }
}
