/*
 * Averages Attack and Special Attack between user and target when the move is used, and stores the
 * averages in a status given to both. Each later stat calculation overwrites those two stats with
 * the stored values.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power Split: the user and the target share the average of their Attack and of their Special Attack. */
public class PowerSplit extends StatusBase {

    /**
     * The shared Attack and Special Attack averages that modifyStats writes in; the no-arg
     * constructor leaves both at 0.
     */
    public int first;
    public int second;

    public PowerSplit() {
        this(0, 0);
    }

    public PowerSplit(int first, int second) {
        super(StatusType.PowerSplit);
        this.first = first;
        this.second = second;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int[] userStats = user.getBattleStats().getBaseBattleStats();
        int[] targetStats = target.getBattleStats().getBaseBattleStats();
        // Integer division truncates, so 101 and 50 Attack give 75.
        int first = (userStats[BattleStatsType.ATTACK.getStatIndex()] + targetStats[BattleStatsType.ATTACK.getStatIndex()]) / 2;
        int second = (userStats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] + targetStats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()]) / 2;
        // Any older Power Split is removed first, so a repeat use puts new averages on both sides
        // rather than keeping old ones.
        for (PixelmonWrapper pw : new PixelmonWrapper[]{user, target}) {
            pw.removeStatus(StatusType.PowerSplit);
            pw.addStatus(new PowerSplit(first, second), user);
        }
        user.bc.sendToAll("pixelmon.effect.powersplit", user.getNickname());
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The stored values replace the incoming ones whatever they were.
        stats[BattleStatsType.ATTACK.getStatIndex()] = this.first;
        stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = this.second;
        return stats;
    }
}
