/*
 * For a Pokémon that tracks MoveUsesStats, counts each use of a move that one of its leveling
 * evolutions requires through a MoveUsesCondition.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.MoveUsesCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MoveUsesStats;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MoveUsesForEvolutionListener {
    @SubscribeEvent
    public static void onMoveUsed(AttackEvent.Use event) {
        // Pokémon without MoveUsesStats, and attacks made while the controller is in simulateMode,
        // add nothing. This early return also keeps the get() below from running on an empty
        // Optional.
        if (!event.user.pokemon.getExtraStats(MoveUsesStats.class).isPresent() || event.user.bc.simulateMode) {
            return;
        }

        ArrayList<LevelingEvolution> levelingEvolutions = event.user.pokemon.getEvolutions(LevelingEvolution.class);

        for (LevelingEvolution levelingEvolution : levelingEvolutions) {
            List<MoveUsesCondition> moveUsesConditions = levelingEvolution.getConditionsOfType(MoveUsesCondition.class);

            for (MoveUsesCondition moveUsesCondition : moveUsesConditions) {
                if (event.attack.getAttackName().equals(moveUsesCondition.getMoveRequired())) {
                    event.user.pokemon.getExtraStats(MoveUsesStats.class).get().addUses(1);
                    // The break stops at the first matching condition, so one evolution adds at
                    // most one use per attack. For example, two conditions naming the same move in
                    // one evolution still add 1.
                    break;
                }
            }
        }
    }
}
