/*
 * Each turn, raises one random stat that can still rise by two stages, then lowers a different
 * random stat that can still fall by one stage. Only the five stats listed in STATS take part.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/** At the end of each turn one stat rises by two stages and another drops by one. */
public class Moody extends AbstractAbility {

    private static final BattleStatsType[] STATS = {BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED};

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        List<BattleStatsType> raisable = new ArrayList<>();
        for (BattleStatsType stat : STATS) {
            if (pokemon.getBattleStats().statCanBeRaised(stat)) {
                raisable.add(stat);
            }
        }
        // If every stat is already at its maximum, raised stays null and no stat rises.
        BattleStatsType raised = raisable.isEmpty() ? null : pokemon.bc.random().getRandomElementFromList(raisable);
        List<BattleStatsType> lowerable = new ArrayList<>();
        for (BattleStatsType stat : STATS) {
            // Leaving out the raised stat keeps one stat from going both up and down in the same
            // turn.
            if (stat != raised && pokemon.getBattleStats().statCanBeLowered(stat)) {
                lowerable.add(stat);
            }
        }
        // The message goes out before any change, even when neither list yields a stat.
        this.sendActivatedMessage(pokemon);
        if (raised != null) {
            pokemon.getBattleStats().modifyStat(2, raised, pokemon, false);
        }
        if (!lowerable.isEmpty()) {
            pokemon.getBattleStats().modifyStat(-1, pokemon.bc.random().getRandomElementFromList(lowerable), pokemon, false);
        }
    }
}
