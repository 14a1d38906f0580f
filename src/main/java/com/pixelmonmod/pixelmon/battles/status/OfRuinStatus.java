/*
 * Global status that gathers the stats lowered by Of Ruin abilities on battlers that have not
 * fainted, then cuts those stats by a quarter for every other battler.
 * checkForActiveOfRuinAbilities rebuilds the set from scratch and removes the status once no
 * holder remains. modifyStatsCancellable reads that set, so it reflects the last check.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.OfRuin;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.HashSet;

/**
 * Tracks active {@link OfRuin} abilities so it can easily inform pixelmon to account for the reduced stats.
 */
public class OfRuinStatus extends GlobalStatusBase {
    public OfRuinStatus() {
        super(StatusType.OfRuinTracker);
    }

    /**
     * Being a set, duplicate stats collapse: two holders of the same ability still give one 0.75
     * reduction.
     */
    private HashSet<BattleStatsType> activeReductions = Sets.newHashSet();

    public void checkForActiveOfRuinAbilities(PixelmonWrapper user) {
        // Rebuilt from empty so fainted holders or changed abilities drop out.
        activeReductions.clear();
        for (BattleParticipant part : user.bc.participants) {
            for (PixelmonWrapper pw : part.controlledPokemon) {
                if (!pw.isFainted() && pw.getBattleAbility() instanceof OfRuin) {
                    activeReductions.add(((OfRuin) pw.getBattleAbility()).getStat());
                }
            }
        }
        // The tracker removes itself from the controller when no active holder remains.
        if (activeReductions.isEmpty()) {
            user.bc.globalStatusController.removeGlobalStatus(this);
        }
    }

    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper pw, int[] stats) {
        for (BattleStatsType reducedStat : activeReductions) {
            // of ruin don't apply to themselves
            if (pw.getBattleAbility() instanceof OfRuin && ((OfRuin) pw.getBattleAbility()).getStat() == reducedStat) continue;

            // if wonderroom is active, swap defense and spdef reduction so its accurate
            if (pw.bc.globalStatusController.hasStatus(StatusType.WonderRoom)) {
                if (reducedStat == BattleStatsType.DEFENSE) {
                    reducedStat = BattleStatsType.SPECIAL_DEFENSE;
                } else if (reducedStat == BattleStatsType.SPECIAL_DEFENSE) {
                    reducedStat = BattleStatsType.DEFENSE;
                }
            }
            // The compound assignment truncates back to int, so a stat of 101 becomes 75 (101 ×
            // 0.75 = 75.75).
            stats[reducedStat.getStatIndex()] *= 0.75;
        }
        return stats;
    }
}
