package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user faints and the target's Attack and Special Attack drop by two stages. */
public class Memento extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        target.getBattleStats().modifyStat(-2, BattleStatsType.ATTACK, user, false);
        target.getBattleStats().modifyStat(-2, BattleStatsType.SPECIAL_ATTACK, user, false);
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
    }
}
