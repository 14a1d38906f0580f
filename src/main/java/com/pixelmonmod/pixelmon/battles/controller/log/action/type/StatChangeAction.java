/*
 * Records a Pokémon's battle stats before and after a change and prints both full sets plus a
 * per-stat delta. Each array index maps to a stat through BattleStatsType.fromIndex, which
 * appendLog and formatBattleStats share.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.StringJoiner;

public class StatChangeAction extends BattleAction {
    protected final int[] oldStats;
    protected final int[] newStats;
    protected final String pokemonName;

    public StatChangeAction(int turn, PixelmonWrapper pokemon, int[] oldStats, int[] newStats) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        // The arrays are stored as given; the loop in appendLog reads newStats at every index of
        // oldStats, so newStats must be at least as long.
        this.oldStats = oldStats;
        this.newStats = newStats;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        StringJoiner joiner = new StringJoiner(", ");
        boolean changed = false;
        // Only indexes whose values differ go into the delta, written as new minus old; for
        // example, old {10, 5} and new {10, 7} give only index 1, printed as fromIndex(1) + "=2".
        for (int i = 0; i < oldStats.length; i++) {
            int oldStat = oldStats[i];
            int newStat = newStats[i];
            if (newStat != oldStat) {
                changed = true;
                joiner.add(BattleStatsType.fromIndex(i) + "=" + ( newStat - oldStat));
            }
        }
        // When every stat is equal, nothing is appended and false is returned, so a change with no
        // effect produces no text.
        if (!changed) return false;
        builder.append(pokemonName).append(" stats changed from ");
        builder.append("[").append(formatBattleStats(oldStats)).append("]").append(" to ");
        builder.append("[").append(formatBattleStats(newStats)).append("]");
        builder.append(" delta: ");
        builder.append(joiner);
        return true;
    }

    /**
     * Lists every stat as name=value in index order, joined with commas; for example, {3, 4}
     * becomes "<stat0>=3, <stat1>=4".
     */
    private String formatBattleStats(int[] stats) {
        StringJoiner joiner = new StringJoiner(", ");
        for(int i = 0; i < stats.length; i++) {
            int stat = stats[i];
            joiner.add(BattleStatsType.fromIndex(i) + "=" + stat);
        }
        return joiner.toString();
    }
}
