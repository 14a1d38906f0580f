/*
 * Fails when the target has no stat changes. Otherwise it negates each of the target's stat stages
 * and stores them back.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Reverses the target's stat changes. */
public class TopsyTurvy extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.getBattleStats().isStatModified()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int[] stages = target.getBattleStats().getStages();
        for (int i = 0; i < stages.length; i++) {
            // Example: +2 Attack and -1 Speed become -2 and +1; zero stages stay zero.
            stages[i] = -stages[i];
        }
        target.getBattleStats().setStages(stages);
        user.bc.sendToAll("pixelmon.effect.topsyturvy", target.getNickname());
    }
}
