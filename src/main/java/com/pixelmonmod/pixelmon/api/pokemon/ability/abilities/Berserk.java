package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** When a move takes the holder from above half of its HP to half or less, its Special Attack rises by one stage. */
public class Berserk extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        float half = target.getMaxHealth() / 2F;
        if (user != target && target.isAlive() && target.getHealth() <= half && target.getHealth() + damage > half) {
            target.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, target, false);
        }
    }
}
