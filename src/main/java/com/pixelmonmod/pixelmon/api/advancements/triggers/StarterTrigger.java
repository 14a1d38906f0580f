/*
 * Advancement criterion that fires once a player has picked a starter Pokémon. The criterion JSON
 * carries no options, so m_7214_ only wraps the context predicate. trigger passes the player to
 * Instance.test, which reads the starterPicked flag from the player's party storage.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.util.Optional;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class StarterTrigger extends SimpleCriterionTrigger<StarterTrigger.Instance> {

    @Override
    public Instance m_7214_(JsonObject json, Optional<ContextAwarePredicate> contextAwarePredicate, DeserializationContext conditions) {
        return new Instance(contextAwarePredicate);
    }

    /**
     * Trigger that the player has picked their starter Pokémon.
     *
     * @param player the player who owns the Pokémon
     */
    public void trigger(ServerPlayer player) {
        this.m_66234_(player, instance -> instance.test(player));
    }



    public static class Instance extends AbstractCriterionTriggerInstance {
        public Instance(Optional<ContextAwarePredicate> contextAwarePredicate) {
            super(contextAwarePredicate);
        }

        public boolean test(ServerPlayer player) {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
            // The flag is read at the moment trigger runs, so trigger must be called after the
            // starter choice is recorded for the criterion to pass.
            return storage.starterPicked;
        }
    }
}
