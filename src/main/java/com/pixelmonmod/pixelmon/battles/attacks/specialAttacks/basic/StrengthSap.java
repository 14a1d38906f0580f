/*
 * Fails when the target's Attack stage is already -6. Otherwise it reads the target's current
 * modified Attack, lowers it one stage and restores that much HP to the user. The heal happens
 * only if the drop succeeds and the user is not under Heal Block. Against a Liquid Ooze target,
 * the heal becomes damage to the user.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Lowers the target's Attack by one and restores HP equal to its Attack stat. */
public class StrengthSap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.getBattleStats().getStage(BattleStatsType.ATTACK) <= -6) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The value is read before the drop, so the heal uses the Attack the target had
        // beforehand; for example, 150 heals 150 even though the stat then falls.
        int heal = target.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
        if (target.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, user, false) && !user.hasStatus(StatusType.HealBlock)) {
            if (target.getBattleAbility(user) instanceof LiquidOoze) {
                // Damage equal to the would-be heal, with the target as its source and counted as
                // ability damage.
                user.doBattleDamage(target, heal, DamageTypeEnum.ABILITY);
            } else {
                // The user's held item may adjust the amount before the heal.
                user.healEntityBy(user.getUsableHeldItem().modifyHeal(user, heal));
            }
        }
    }
}
