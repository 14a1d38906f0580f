/*
 * Sorts the Pokémon with the higher modified Speed first. A Speed tie goes to whichever appears
 * earlier in the battle's ability-gain list, and one in the list beats one absent from it. When
 * neither is in the list, a random coin flip decides.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Comparator;

public class SpeedAbilityComparator implements Comparator<PixelmonWrapper> {
    public int compare(PixelmonWrapper pw1, PixelmonWrapper pw2) {
        // Never returns 0, so the two Pokémon in a tie always get an order. A random tie may give
        // a different answer when the same pair is compared again.
        return this.doesGoFirst(pw1, pw2) ? -1 : 1;
    }

    protected boolean doesGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        if (p.getBattleStats().getStatWithMod(BattleStatsType.SPEED) > foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
            return true;
        } else if (foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED) > p.getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
            return false;
        } else {
            int pIndex = p.bc.getPokemonOrderedByAbilityGain().indexOf(p);
            int foeIndex = p.bc.getPokemonOrderedByAbilityGain().indexOf(foe);
            if (pIndex >= 0) {
                return foeIndex < 0 || pIndex < foeIndex;
            } else if (foeIndex >= 0) {
                return false;
            } else {
                return p.bc.random().m_188499_();
            }
        }
    }
}
