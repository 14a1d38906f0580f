/*
 * The averages are computed once from both Pokémon's base battle stats and stored in new copies on
 * each of them. From then on modifyStats overwrites Defense and Special Defense with the stored
 * values, so both Pokémon read the same numbers.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Guard Split: the user and the target share the average of their Defense and of their Special Defense. */
public class GuardSplit extends StatusBase {

    /**
     * Shared Defense value; the no-argument instance holds 0 for both fields.
     */
    public int first;
    public int second;

    public GuardSplit() {
        this(0, 0);
    }

    public GuardSplit(int first, int second) {
        super(StatusType.GuardSplit);
        this.first = first;
        this.second = second;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int[] userStats = user.getBattleStats().getBaseBattleStats();
        int[] targetStats = target.getBattleStats().getBaseBattleStats();
        // Integer division rounds down, so Defense 100 and 51 give 151 / 2 = 75.
        int first = (userStats[BattleStatsType.DEFENSE.getStatIndex()] + targetStats[BattleStatsType.DEFENSE.getStatIndex()]) / 2;
        int second = (userStats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] + targetStats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()]) / 2;
        for (PixelmonWrapper pw : new PixelmonWrapper[]{user, target}) {
            // Removing first means a later Guard Split replaces the older averages instead of
            // adding a second copy.
            pw.removeStatus(StatusType.GuardSplit);
            pw.addStatus(new GuardSplit(first, second), user);
        }
        user.bc.sendToAll("pixelmon.effect.guardsplit", user.getNickname());
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Writes into the passed array and returns it, replacing the incoming values in these two
        // slots.
        stats[BattleStatsType.DEFENSE.getStatIndex()] = this.first;
        stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = this.second;
        return stats;
    }
}
