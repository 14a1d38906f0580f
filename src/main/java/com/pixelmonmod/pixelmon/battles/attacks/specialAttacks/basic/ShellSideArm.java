/*
 * Chooses the move's category before the hit by comparing the user's attacking stats with the
 * target's defending ones.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Physical (and contact) if that would do more damage to the target. */
public class ShellSideArm extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Each ratio uses modified stats, and each divisor is kept at 1 or more so it is never
        // zero.
        double physical = user.getBattleStats().getStatWithMod(BattleStatsType.ATTACK) / (double) Math.max(1, target.getBattleStats().getStatWithMod(BattleStatsType.DEFENSE));
        double special = user.getBattleStats().getStatWithMod(BattleStatsType.SPECIAL_ATTACK) / (double) Math.max(1, target.getBattleStats().getStatWithMod(BattleStatsType.SPECIAL_DEFENSE));
        // Attack 200 over Defense 100 gives 2.0 and Special Attack 150 over Special Defense 50
        // gives 3.0, so the move is special; a tie also gives special.
        user.attack.overrideAttackCategory(physical > special ? AttackCategory.PHYSICAL : AttackCategory.SPECIAL);
        return AttackResult.proceed;
    }
}
