/*
 * Advancement criterion that fires when a player's count of wild battle victories reaches a
 * threshold from the criterion JSON. m_7214_ parses "wild_kills" into an Instance, and trigger
 * hands the current victory total to Instance.test for comparison.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;

import java.util.Optional;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class WildBattleVictoryTrigger extends SimpleCriterionTrigger<WildBattleVictoryTrigger.Instance> {

    @Override
    public Instance m_7214_(JsonObject json, Optional<ContextAwarePredicate> contextAwarePredicate, DeserializationContext conditions) {
        String victoryString = json.has("wild_kills") ? json.get("wild_kills").getAsString() : "";
        // The threshold is stored in the JSON as text and parsed with Integer.parseInt, so a value
        // that is not a plain integer throws NumberFormatException when the criterion loads.
        int victories = Integer.parseInt(victoryString);
        return new Instance(contextAwarePredicate, victories);
    }

    /**
     * Trigger that the player has defeated x wild Pokémon.
     *
     * @param player the player who owns the Pokémon
     */
    public void trigger(ServerPlayer player, int victories) {
        m_66234_(player, instance -> instance.test(victories));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int victories;

        public Instance(Optional<ContextAwarePredicate> contextAwarePredicate, int victories) {
            super(contextAwarePredicate);
            this.victories = victories;
        }

        public boolean test(int victories) {
            // The comparison is inclusive: a threshold of 10 is met by a total of 10 or more.
            return this.victories <= victories;
        }
    }
}
