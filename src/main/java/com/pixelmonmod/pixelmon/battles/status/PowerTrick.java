/*
 * Swaps the user's Attack and Defense while the status is on it; a second use removes it again.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user's Attack and Defense are swapped; using it again swaps them back. */
public class PowerTrick extends StatusBase {

    public PowerTrick() {
        super(StatusType.PowerTrick);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Removal succeeding means it was active, so it is not re-added; otherwise a new one is
        // put on.
        if (!user.removeStatus(StatusType.PowerTrick)) {
            user.addStatus(new PowerTrick(), user);
        }
        user.bc.sendToAll("pixelmon.effect.powertrick", user.getNickname());
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Example: Attack 120 and Defense 60 become Attack 60 and Defense 120.
        int attack = stats[BattleStatsType.ATTACK.getStatIndex()];
        stats[BattleStatsType.ATTACK.getStatIndex()] = stats[BattleStatsType.DEFENSE.getStatIndex()];
        stats[BattleStatsType.DEFENSE.getStatIndex()] = attack;
        return stats;
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
