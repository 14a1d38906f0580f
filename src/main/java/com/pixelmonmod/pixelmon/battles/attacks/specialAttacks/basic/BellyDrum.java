/*
 * Pays half of the user's max HP to push its Attack stage to the top in a single step.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user loses half of its max HP to maximise its Attack. */
public class BellyDrum extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        int cost = user.getPercentMaxHealth(50);
        // Fails when paying would leave zero HP, and an HP equal to the cost counts as that. It
        // also fails when Attack is already at +6. If the cost is 50, a user at 50 HP fails and
        // one at 51 pays.
        if (user.getHealth() <= cost || user.getBattleStats().getStage(BattleStatsType.ATTACK) >= 6) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
        // A change of 12 stages is enough to reach +6 from any stage down to -6.
        user.getBattleStats().modifyStat(12, BattleStatsType.ATTACK, user, false);
        user.bc.sendToAll("pixelmon.effect.bellydrum", user.getNickname());
        return AttackResult.succeeded;
    }
}
