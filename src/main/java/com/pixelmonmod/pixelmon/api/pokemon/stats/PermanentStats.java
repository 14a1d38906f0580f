package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;

/**
 * The stats a Pokemon has outside battle, worked out from its form's base stats, its level, IVs,
 * EVs and nature with the main series formulas.
 */
public class PermanentStats {

    private IVStore ivs = IVStore.createRandomNewIVs();
    private EVStore evs = new EVStore();
    /**
     * One slot per battle stat, indexed by getBattleStatIndex; every slot stays 0 until
     * setLevelStats runs.
     */
    private final int[] stats = new int[6];

    public IVStore getIVs() {
        return this.ivs;
    }

    public EVStore getEVs() {
        return this.evs;
    }

    public void setEVs(EVStore evs) {
        this.evs = evs;
    }

    /**
     * @return the stat as last calculated by setLevelStats
     */
    public int get(BattleStatsType stat) {
        // A stat without a slot (negative index) always reads as 0 rather than failing on the
        // array.
        return stat.getBattleStatIndex() < 0 ? 0 : this.stats[stat.getBattleStatIndex()];
    }

    public int getHP() {
        return this.stats[BattleStatsType.HP.getBattleStatIndex()];
    }

    public int getSpeed() {
        return this.get(BattleStatsType.SPEED);
    }

    /**
     * Recalculates every stat for the given nature, form and level.
     */
    public void setLevelStats(Nature nature, Stats form, int level) {
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            this.stats[stat.getBattleStatIndex()] = this.calculateStat(stat, nature, form, level);
        }
    }

    /**
     * HP = (2 * base + IV + EV / 4) * level / 100 + level + 10, or 1 for a base HP of 1.
     * Other stats = ((2 * base + IV + EV / 4) * level / 100 + 5) * nature, where the nature gives
     * 1.1 to the stat it raises and 0.9 to the one it lowers. Every division and the nature product
     * round down (a level-capped Scream Tail has 135 Sp. Def, ProtosynthesisTests level cap; the
     * PsystrikeTests values fit the floored 174 Sp. Atk since the damage base is rounded).
     */
    public int calculateStat(BattleStatsType stat, Nature nature, Stats form, int level) {
        ImmutableBattleStats baseStats = form.getBattleStats();
        // A form without battle stats counts each base as 0.
        int base = baseStats == null ? 0 : baseStats.getStat(stat);
        int iv = this.ivs.getEffectiveStat(stat);
        int ev = this.evs.getStat(stat);
        // Base 100, IV 31, EV 252 at level 100 gives (200 + 31 + 63) * 100 / 100 = 294. HP is then
        // 294 + 100 + 10 = 404, and a raised stat is (294 + 5) * 1.1 = 328.9, floored to 328.
        int core = (2 * base + iv + ev / 4) * level / 100;
        if (stat == BattleStatsType.HP) {
            return base == 1 ? 1 : core + level + 10;
        }
        double multiplier = 1.0;
        // A nature that raises and lowers the same stat is neutral, so it leaves the multiplier at
        // 1.0.
        if (nature != null && nature.getIncreasedStat() != nature.getDecreasedStat()) {
            if (nature.getIncreasedStat() == stat) {
                multiplier = 1.1;
            } else if (nature.getDecreasedStat() == stat) {
                multiplier = 0.9;
            }
        }
        return (int) Math.floor((core + 5) * multiplier);
    }
}
