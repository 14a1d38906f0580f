/*
 * Raises the user's Attack, Defense, Special Attack, Special Defense and Speed by stages when the
 * chance check passes. Z-powered Geomancy is the exception: the boost applies only while a
 * multi-turn effect on the move reports turn count 0, so it lands on the first turn and is not
 * repeated on the charged turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class RaiseStats extends SpecialAttackBase {
    public int stages = 1;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(user.bc)) {
            if (user.attack.isAttack(AttackRegistry.GEOMANCY) && user.usingZ) {
                for(EffectBase effect : user.attack.getMove().effects) {
                    // The boost is applied once for each multi-turn effect with turn count 0, so
                    // two such effects would raise the stats twice.
                    if(effect instanceof MultiTurnSpecialAttackBase && ((MultiTurnSpecialAttackBase)effect).getTurnCount(user) == 0) {
                        user.getBattleStats().modifyStat(stages, BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
                    }
                }
            } else { //Normal case
                user.getBattleStats().modifyStat(stages, BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
            }
        }

        return AttackResult.proceed;
    }

    @Override
    public boolean isUser() {
        // Marks the effect as applying to the user rather than the target.
        return true;
    }
}
