package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ParadoxBoost extends StatusBase
{
    public boolean itemBased = false;
    public BattleStatsType boostedStat = BattleStatsType.NONE;

    public ParadoxBoost() { super(StatusType.ParadoxBoost); }

    public ParadoxBoost(PixelmonWrapper pw, boolean extended) {
        super(StatusType.ParadoxBoost);
        this.itemBased = extended;
        findBoostedStat(pw);
    }

    private void findBoostedStat(PixelmonWrapper pw) {
        int maxStat = 0;
        BattleStats stats = pw.getBattleStats();
        // Stats are refreshed for the current form before comparing, so the choice follows any
        // form change.
        stats.setBattleStatsForCurrentForm();
        // Strict greater-than keeps the earlier stat in UNIQUE_BATTLE_STATS order on ties. If
        // every stat is 0, the boost stays NONE.
        for(BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
            // Stat stages count; other changes (Tailwind, items, abilities) do not.
            int newStat = stats.getStatWithStageOnly(type);
            if (newStat > maxStat)
            {
                maxStat = newStat;
                this.boostedStat = type;
            }
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        double amount = 1.3;
        if(this.boostedStat == BattleStatsType.SPEED) amount = 1.5;
        else if(this.boostedStat == BattleStatsType.NONE) return stats;
        // The boost belongs to the ability: it has no effect while the ability is suppressed
        // (Neutralizing Gas) and comes back when the suppression ends.
        if (!(user.getBattleAbility() instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ParadoxBoostAbility)) return stats;

        int statIndex = this.boostedStat.getStatIndex();

        // Speed gets 1.5 and the other stats 1.3, truncated to int by the compound assignment: 101
        // becomes 131.
        stats[statIndex] *= amount;
        return stats;
    }
}
