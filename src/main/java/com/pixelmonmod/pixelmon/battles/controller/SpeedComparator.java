/*
 * Orders Pokémon for sorting by their Speed stat with modifiers. compare gives 0 only for the same
 * object; otherwise it returns -1 when doesGoFirst says the first should move first, else 1. Equal
 * speeds are settled by the battle's random source, and Trick Room flips the strict comparison.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.Comparator;

/**
 * Orders faster Pokémon first (slower first under Trick Room); a speed tie is decided at random.
 */
public class SpeedComparator implements Comparator<PixelmonWrapper> {

    @Override
    public int compare(PixelmonWrapper pw1, PixelmonWrapper pw2) {
        if (pw1 == pw2) {
            return 0;
        }
        return this.doesGoFirst(pw1, pw2) ? -1 : 1;
    }

    protected boolean doesGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        int speed = p.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        int foeSpeed = foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        if (speed == foeSpeed) {
            BattleController bc = p.bc != null ? p.bc : foe.bc;
            // When neither Pokémon has a battle controller, p wins a tie.
            if (bc == null) {
                return true;
            }
            return bc.random().m_188499_();
        }
        // Example with 80 against 100: normally false, under Trick Room true.
        boolean trickRoom = p.bc != null && p.bc.globalStatusController.hasStatus(StatusType.TrickRoom);
        return trickRoom ? speed < foeSpeed : speed > foeSpeed;
    }
}
