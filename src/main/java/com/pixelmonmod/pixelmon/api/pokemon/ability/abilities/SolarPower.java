/*
 * Two hooks act only in sun: a stat hook that scales Special Attack in place, and a
 * repeated-effect hook that announces the ability and makes the holder damage itself.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

/** 1.5x Special Attack in harsh sunlight, but the holder loses 1/8 of its max HP each turn there. */
public class SolarPower extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.bc != null && user.bc.globalStatusController.getWeather() instanceof Sunny) {
            // The compound assignment casts back to int, truncating: Special Attack 101 becomes
            // 151.
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (pokemon.bc.globalStatusController.getWeather() instanceof Sunny) {
            pokemon.bc.sendToAll("pixelmon.abilities.solarpower", pokemon.getNickname());
            // The holder is both source and victim, tagged as ability damage; 100f / 8 gives 12.5
            // percent.
            pokemon.doBattleDamage(pokemon, pokemon.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
        }
    }
}
