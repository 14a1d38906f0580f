/*
 * Raises the holder's Attack by half and locks it into the first move it starts after entering.
 * startMove records that move in per-instance state and swaps any later, different choice back to
 * it. Switching out clears the lock, so the next entry locks afresh.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** 1.5x Attack, but the holder can only use the first move it selects until it switches out. */
public class GorillaTactics extends AbstractAbility {

    /**
     * The move recorded at the first non-Dynamax startMove; null means no lock yet.
     */
    private transient Attack locked;

    /**
     * A fresh instance per holder keeps each holder's locked move separate.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The compound assignment truncates back to int: 201 Attack becomes 301, since 201 * 1.5 =
        // 301.5.
        stats[BattleStatsType.ATTACK.getStatIndex()] *= 1.5;
        return stats;
    }

    @Override
    public void startMove(PixelmonWrapper user) {
        // While Dynamaxed the holder neither sets nor enforces the lock.
        if (this.locked == null && user.attack != null && !user.isDynamax()) {
            this.locked = user.attack;
        } else if (this.locked != null && user.attack != null && !user.attack.equals(this.locked) && !user.isDynamax()) {
            // A different move is replaced by the locked one rather than refused.
            user.attack = this.locked;
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.locked = null;
    }
}
