/*
 * Advancement criterion that fires when a player's Pokémon matches a Pokémon specification string
 * from the criterion JSON. m_7214_ builds the PokemonSpecification once through
 * PokemonSpecificationProxy when the criterion is loaded. trigger then checks the given Pokémon
 * against that spec in Instance.test.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Optional;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class SpecTrigger extends SimpleCriterionTrigger<SpecTrigger.Instance> {

    @Override
    public Instance m_7214_(JsonObject json, Optional<ContextAwarePredicate> contextAwarePredicate, DeserializationContext conditions) {
        String specJson = json.has("spec") ? json.get("spec").getAsString() : "";
        // The spec is parsed here, at load time, so each criterion reuses the same object for
        // every trigger call rather than parsing again.
        PokemonSpecification spec = PokemonSpecificationProxy.create(specJson).get();

        return new Instance(contextAwarePredicate, spec);
    }

    /**
     * Trigger that a player has a Pokémon matching the specified spec.
     *
     * @param player the player who owns the Pokémon
     * @param pokemon the Pokémon object
     */
    public void trigger(ServerPlayer player, Pokemon pokemon) {
        this.m_66234_(player, instance -> instance.test(pokemon));
    }



    public static class Instance extends AbstractCriterionTriggerInstance {
        private final PokemonSpecification spec;

        public Instance(Optional<ContextAwarePredicate> contextAwarePredicate, PokemonSpecification spec) {
            super(contextAwarePredicate);
            this.spec = spec;
        }

        public boolean test(Pokemon pokemon) {
            // A null Pokémon fails without consulting the spec.
            return pokemon != null && this.spec.matches(pokemon);
        }
    }
}
