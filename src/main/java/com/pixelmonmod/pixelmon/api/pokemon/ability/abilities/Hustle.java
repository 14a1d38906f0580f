/*
 * Raises the holder's attack stat by half and cuts the accuracy of its physical moves to four
 * fifths.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Hustle extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int statIndex = BattleStatsType.ATTACK.getStatIndex();
        // The cast truncates toward zero, so an attack of 101 becomes 151.
        stats[statIndex] = (int)(((double)stats[statIndex]) * 1.5);
        return stats;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Non-positive accuracies are left as they are, and moves of other categories are
        // untouched.
        if (accuracy > 0 && attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            // The compound assignment narrows back to int, so 95 becomes 76 and 70 becomes 56.
            accuracy *= 0.8;
        }
        return new int[] {power, accuracy};
    }
}
