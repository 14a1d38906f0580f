/*
 * Picks the move's power from the user's Speed divided by the target's Speed, both with stat
 * modifiers, using fixed steps.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power is higher the faster the user is than the target. */
public class ElectroBall extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            user.attack.setOverridePower(speedRatioPower(user, target));
        }
        return AttackResult.proceed;
    }

    /**
     * Ratio 4 or more gives 150, 3 gives 120, 2 gives 80, 1 gives 60, and below 1 gives 40; Speed
     * 250 against 100 gives ratio 2.5 and so 80.
     */
    private static int speedRatioPower(PixelmonWrapper user, PixelmonWrapper target) {
        int targetSpeed = target.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        // A target Speed of 0 or less counts as ratio 4, which avoids dividing by zero and gives
        // the top step.
        float ratio = targetSpeed <= 0 ? 4 : user.getBattleStats().getStatWithMod(BattleStatsType.SPEED) / (float) targetSpeed;
        return ratio >= 4 ? 150 : ratio >= 3 ? 120 : ratio >= 2 ? 80 : ratio >= 1 ? 60 : 40;
    }
}
