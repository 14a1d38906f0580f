/*
 * Advancement criterion that fires once the share of species a player has caught reaches a
 * configured percentage. m_7214_ reads "percent" into an Instance, defaulting to 0. trigger passes
 * the player to Instance.test, which reads the player's party storage and Pokédex through
 * StorageProxy.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.util.Optional;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class PokedexTrigger extends SimpleCriterionTrigger<PokedexTrigger.Instance> {

    @Override
    public Instance m_7214_(JsonObject json, Optional<ContextAwarePredicate> contextAwarePredicate, DeserializationContext conditions) {
        float percent = json.has("percent") ? json.get("percent").getAsFloat() : 0;

        return new Instance(contextAwarePredicate, percent);
    }

    /**
     * Trigger that the player has filled their pokedex to the specified percent.
     *
     * @param player the player who owns the Pokédex
     */
    public void trigger(ServerPlayer player) {
        this.m_66234_(player, instance -> instance.test(player));
    }



    public static class Instance extends AbstractCriterionTriggerInstance {
        private final float percent;

        public Instance(Optional<ContextAwarePredicate> contextAwarePredicate, float percent) {
            super(contextAwarePredicate);
            this.percent = percent;
        }

        public boolean test(ServerPlayer player) {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
            // A non-zero caught count is raised by one before the ratio is taken; zero stays zero.
            float caught = storage.playerPokedex.countCaught() > 0 ? storage.playerPokedex.countCaught() + 1 : 0;
            // The denominator is one less than the number of registered species.
            float totalDex = PixelmonSpecies.getAll().size() - 1;

            // For example, 49 caught with 151 species gives 50 / 150 * 100, about 33.3, which
            // meets a percent of 33 but not 34.
            return (caught / totalDex) * 100 >= this.percent;
        }
    }
}
