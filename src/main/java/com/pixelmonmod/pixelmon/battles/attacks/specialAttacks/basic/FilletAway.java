/*
 * Charges the user half of its maximum HP, then raises Attack, Special Attack and Speed by two
 * stages each, all within applyEffectStart.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user loses half of its max HP to raise Attack, Special Attack and Speed by two stages. */
public class FilletAway extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // With maximum HP 200 the cost is 100.
        int cost = user.getPercentMaxHealth(50);
        // Fails unless the user has more HP than the cost, so the move can never make it faint:
        // 100 HP against a cost of 100 fails, 101 succeeds.
        if (user.getHealth() <= cost) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The HP is taken before the stat changes, as self-inflicted damage.
        user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
        user.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, user, false);
        user.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_ATTACK, user, false);
        user.getBattleStats().modifyStat(2, BattleStatsType.SPEED, user, false);
        // Like FocusEnergy and Entrainment, all its work happens here and it returns succeeded
        // rather than proceed.
        return AttackResult.succeeded;
    }
}
