/*
 * After taking damage, raises Attack, Special Attack and Speed by one stage each and lowers both
 * defenses by one stage, but only when the hit crosses half health.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class AngerShell extends AbstractAbility {
    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        float percentNow = target.getHealthPercent();
        // The health before the hit is rebuilt as current health plus damage.
        float percentBefore = target.getHealthPercent(target.getHealth() + damage);

        // With max HP 100, a fall from 55 to 40 triggers. A fall from 50 to 30 does not, because
        // the earlier value was not above 50.
        if (percentBefore > 50 && percentNow <= 50) {
            target.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
            target.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
            target.getBattleStats().modifyStat(1, BattleStatsType.SPEED);
            target.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE);
            target.getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_DEFENSE);
        }
    }
}
