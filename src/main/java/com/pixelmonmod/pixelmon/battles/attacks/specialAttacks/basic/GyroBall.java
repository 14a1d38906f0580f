/*
 * Sets the move's power from the target's speed divided by the user's speed, with both read
 * including stage modifiers.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power is higher the slower the user is than the target (up to 150). */
public class GyroBall extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Each speed is floored at 1 so the division can never be by zero. For example, target
            // 200 against user 100 gives 1 + 5000 / 100 = 51, and the result is capped at 150.
            user.attack.setOverridePower(Math.min(150, 1 + 25 * Math.max(1, target.getBattleStats().getStatWithMod(BattleStatsType.SPEED)) / Math.max(1, user.getBattleStats().getStatWithMod(BattleStatsType.SPEED))));
        }
        return AttackResult.proceed;
    }
}
