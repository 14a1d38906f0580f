/*
 * Advancement criterion that passes when a given Pokémon matches a Pokémon specification written
 * in the criterion's JSON. Listeners are kept per PlayerAdvancements: m_6467_ creates groups when
 * needed, m_6468_ removes a group once it is empty, and m_5656_ removes it directly. Game code
 * calls trigger(player, pokemon). The player selects the listener group, and the Pokémon is
 * checked against each listener's parsed specification.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public class SpecTrigger implements CriterionTrigger<SpecTrigger.Instance> {
    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:spec_trigger");

    /**
     * A key exists only while its group has listeners, because m_6468_ removes groups that become
     * empty.
     */
    private final Map<PlayerAdvancements, SpecTrigger.Listeners> listeners = Maps.newHashMap();

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public void m_6467_(PlayerAdvancements playerAdvancementsIn, Listener<SpecTrigger.Instance> listener) {
        // computeIfAbsent builds a group only for a PlayerAdvancements that is not yet present;
        // the listener then joins that group either way.
        SpecTrigger.Listeners listeners =
                this.listeners.computeIfAbsent(playerAdvancementsIn, (key) -> new SpecTrigger.Listeners(playerAdvancementsIn));

        listeners.add(listener);
    }

    @Override
    public void m_6468_(PlayerAdvancements playerAdvancementsIn, Listener<SpecTrigger.Instance> listener) {
        SpecTrigger.Listeners listeners = this.listeners.get(playerAdvancementsIn);

        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                this.listeners.remove(playerAdvancementsIn);
            }
        }
    }

    @Override
    public void m_5656_(PlayerAdvancements playerAdvancementsIn) {
        this.listeners.remove(playerAdvancementsIn);
    }

    @Override
    public SpecTrigger.Instance m_5868_(JsonObject json, DeserializationContext conditions) {
        // The spec text is parsed once here, when the criterion is read, and get() unwraps
        // whatever create returns. Later tests only run the match.
        String specJson = json.has("spec") ? json.get("spec").getAsString() : "";
        PokemonSpecification spec = PokemonSpecificationProxy.create(specJson).get();
        // Passing m_7295_() gives the instance the same id as ID.
        return new SpecTrigger.Instance(this.m_7295_(), spec);
    }

    public void trigger(ServerPlayer player, Pokemon pokemon) {
        // Only the player chooses the group. The Pokémon itself is passed unchanged to every
        // listener's test.
        SpecTrigger.Listeners specListeners = listeners.get(player.m_8960_());

        if(specListeners != null) {
            specListeners.trigger(pokemon);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final PokemonSpecification spec;

        public Instance(ResourceLocation criterionIn, PokemonSpecification spec) {
            super(criterionIn, ContextAwarePredicate.f_285567_);
            this.spec = spec;
        }

        public boolean test(Pokemon pokemon) {
            // A null Pokémon fails at once and never reaches matches.
            return pokemon != null && spec.matches(pokemon);
        }
    }

    static class Listeners {
        private final PlayerAdvancements playerAdvancements;
        private final Set<Listener<SpecTrigger.Instance>> listeners = Sets.newHashSet();

        public Listeners(PlayerAdvancements playerAdvancementsIn) {
            this.playerAdvancements = playerAdvancementsIn;
        }

        public boolean isEmpty() {
            return this.listeners.isEmpty();
        }

        public void add(Listener<SpecTrigger.Instance> listener) {
            this.listeners.add(listener);
        }

        public void remove(Listener<SpecTrigger.Instance> listener) {
            this.listeners.remove(listener);
        }

        public void trigger(Pokemon pokemon) {
            // The set is copied into a new list so that changes made to the set during listener
            // calls do not disturb the loop. If the copy is empty, the method returns at once.
            List<Listener<SpecTrigger.Instance>> list = Lists.newArrayList(listeners);
            if (list.isEmpty()) {
                return;
            }
            for (Listener<SpecTrigger.Instance> listener : list) {
                // Each listener is checked against its own specification, so one Pokémon can
                // satisfy several criteria in the same call.
                if (listener.m_13685_().test(pokemon)) {
                    listener.m_13686_(this.playerAdvancements);
                }
            }
        }
    }
}
