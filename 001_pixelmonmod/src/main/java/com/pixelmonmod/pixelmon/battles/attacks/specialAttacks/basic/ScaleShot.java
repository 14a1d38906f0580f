package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ScaleShot extends SpecialAttackBase {
    // Lowers the user's Defense by one stage and raises its Speed by one stage
    protected static transient int[] statChanges = {-1, 1};
    protected static transient BattleStatsType[] changedStats = {BattleStatsType.DEFENSE, BattleStatsType.SPEED};

    @Override
    public void dealtDamage(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, DamageTypeEnum damageType) {
        // Only direct damage triggers the stat changes, once per damage event, so every landed hit
        // applies Defense -1 and Speed +1 again.
        if (damageType.isDirect()) attacker.getBattleStats().modifyStat(statChanges, changedStats, attacker, true);
    }
}
