/*
 * Moves every positive stat stage from the target to the user during the hit. Each stolen stage is
 * added to the user's matching stage, the sum is capped at 6, and the target's stage is set to
 * zero. Negative stages are left on the target, and the move always proceeds whether or not
 * anything was taken.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Steals the target's stat raises before hitting. */
public class SpectralThief extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        int[] stages = target.getBattleStats().getStages();
        int[] userStages = user.getBattleStats().getStages();
        boolean stolen = false;
        for (int i = 0; i < stages.length; i++) {
            if (stages[i] > 0) {
                // Example: a target at +2 and a user at +5 gives the user 6; the extra stage is
                // lost, because the target still drops to 0.
                userStages[i] = Math.min(6, userStages[i] + stages[i]);
                stages[i] = 0;
                stolen = true;
            }
        }
        // Only when at least one stage moved are both arrays passed back through setStages and the
        // steal announced.
        if (stolen) {
            target.getBattleStats().setStages(stages);
            user.getBattleStats().setStages(userStages);
            user.bc.sendToAll("pixelmon.effect.spectralthief", user.getNickname(), target.getNickname());
        }
        return AttackResult.proceed;
    }
}
