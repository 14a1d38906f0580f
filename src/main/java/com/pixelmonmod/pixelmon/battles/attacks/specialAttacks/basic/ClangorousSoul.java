/*
 * Pays about a third of the user's max HP to raise its five main stats by one stage each.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user loses a third of its max HP to raise all its stats by one stage. */
public class ClangorousSoul extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The cost is 100/3 percent of max HP, with the rounding left to getPercentMaxHealth. If
        // the cost comes to 30, a user at 30 HP fails and one at 31 pays and keeps 1.
        int cost = user.getPercentMaxHealth(100f / 3);
        if (user.getHealth() <= cost) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
        // Attack, Defense, Special Attack, Special Defense and Speed each get +1. Accuracy and
        // evasion are not touched.
        for (BattleStatsType stat : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED}) {
            user.getBattleStats().modifyStat(1, stat, user, false);
        }
        return AttackResult.succeeded;
    }
}
