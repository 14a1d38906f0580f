/*
 * Grants advancement criteria for captured legendary Pokemon, matching either any legendary or one
 * named species. Listener groups are kept per PlayerAdvancements: m_6467_ creates one on demand
 * with computeIfAbsent, m_6468_ drops it once its last listener is removed, and m_5656_ removes it
 * outright. m_5868_ reads the "pokemon" JSON key into an Instance whose species is looked up only
 * when it is tested. trigger hands the Pokemon to the group of the player's m_8960_(), granting
 * each listener whose test passes.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public class LegendaryCaptureTrigger implements CriterionTrigger<LegendaryCaptureTrigger.Instance> {

    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:legendary_capture_trigger");
    private final Map<PlayerAdvancements, LegendaryCaptureTrigger.Listeners> listeners = Maps.newHashMap();

    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public void m_6467_(PlayerAdvancements player, CriterionTrigger.Listener<Instance> listener) {
        this.listeners.computeIfAbsent(player, k -> new LegendaryCaptureTrigger.Listeners(player)).add(listener);
    }

    public void m_6468_(PlayerAdvancements playerAdvancementsIn, CriterionTrigger.Listener<LegendaryCaptureTrigger.Instance> listener) {
        LegendaryCaptureTrigger.Listeners internalListeners = this.listeners.get(playerAdvancementsIn);
        if (internalListeners != null) {
            internalListeners.remove(listener);
            if (internalListeners.isEmpty())
                this.listeners.remove(playerAdvancementsIn);
        }
    }

    public void m_5656_(PlayerAdvancements playerAdvancementsIn) { this.listeners.remove(playerAdvancementsIn); }

    @Override
    public Instance m_5868_(JsonObject json, DeserializationContext conditions) {
        // A missing key gives an empty name, which still goes through the species lookup in the
        // supplier below.
        String pokemon = json.has("pokemon") ? json.get("pokemon").getAsString() : "";

        // The lookup is held in the supplier and repeats on every call; an uninitialized result
        // logs the name, ID and the whole JSON each time and returns null, so that criterion never
        // matches.
        return new Instance(this.m_7295_(), () -> {
            RegistryValue<Species> species = PixelmonSpecies.fromName(pokemon);
            if (!species.isInitialized()) {
                Pixelmon.LOGGER.error("There was an error in Legendary Advancement trigger: " + pokemon +" "+ this.m_7295_());
                Pixelmon.LOGGER.error(json.toString());
                return null;
            }
            return species.getValueUnsafe();
        }, pokemon);

    }

    public void trigger(ServerPlayer player, Pokemon pokemon) {
        LegendaryCaptureTrigger.Listeners Listeners = this.listeners.get(player.m_8960_());
        if (Listeners != null) {
            Listeners.trigger(pokemon);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final String name;
        private final java.util.function.Supplier<com.pixelmonmod.pixelmon.api.pokemon.species.Species> pokemon;

        public Instance(ResourceLocation criterionIn, java.util.function.Supplier<com.pixelmonmod.pixelmon.api.pokemon.species.Species> pokemon, String name) {
            super(criterionIn, ContextAwarePredicate.f_285567_);
            this.pokemon = pokemon;
            this.name = name;
        }

        public boolean test(Pokemon pokemon) {
            // Null and non-legendary Pokemon fail first, so the species supplier is reached only
            // for legendaries.
            if (pokemon == null || !pokemon.isLegendary()) {
                return false;
            }
            // The name "legendary" in any letter case, e.g. "Legendary", matches every legendary
            // without calling the supplier, so it never logs.
            if (this.name.equalsIgnoreCase("legendary")) {
                return true;
            }

            com.pixelmonmod.pixelmon.api.pokemon.species.Species species = this.pokemon.get();

            // Otherwise the resolved species must accept the caught Pokemon's species through
            // is(...).
            return species != null && species.is(pokemon.getSpecies());

        }
    }

    private static class Listeners {
        private final PlayerAdvancements playerAdvancements;
        private final Set<CriterionTrigger.Listener<LegendaryCaptureTrigger.Instance>> listeners = Sets.newHashSet();

        public Listeners(PlayerAdvancements playerAdvancementsIn) {
            this.playerAdvancements = playerAdvancementsIn;
        }

        public boolean isEmpty() {
            return this.listeners.isEmpty();
        }

        public void add(CriterionTrigger.Listener<LegendaryCaptureTrigger.Instance> listener) {
            this.listeners.add(listener);
        }

        public void remove(CriterionTrigger.Listener<LegendaryCaptureTrigger.Instance> listener) {
            this.listeners.remove(listener);
        }

        public void trigger(Pokemon pokemon) {
            // Copying into a fresh list lets m_13686_ callbacks change the set without disturbing
            // the loop; an empty set returns before any test runs.
            List<CriterionTrigger.Listener<LegendaryCaptureTrigger.Instance>> list = Lists.newArrayList();

            list.addAll(this.listeners);

            if (list.isEmpty()) {
                return;
            }

            for (CriterionTrigger.Listener<Instance> listener : list) {
                if (listener.m_13685_().test(pokemon)) {
                    listener.m_13686_(this.playerAdvancements);
                }
            }
        }
    }
}
