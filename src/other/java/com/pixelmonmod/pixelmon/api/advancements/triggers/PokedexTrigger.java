/*
 * Advancement criterion that passes once the share of caught Pokédex entries reaches a percentage
 * set in the criterion's JSON. Listeners are grouped per PlayerAdvancements in a map: m_6467_
 * creates a group the first time it is needed, m_6468_ removes the group when its last listener
 * leaves, and m_5656_ removes the whole group. Game code calls trigger(player), which finds that
 * player's group and has each listener's Instance work out the percentage from the player's party
 * storage at that moment.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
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

public class PokedexTrigger implements CriterionTrigger<PokedexTrigger.Instance> {
    /**
     * The trigger and every Instance it builds share this id, so criteria report the same id that
     * m_7295_ returns.
     */
    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:pokedex_trigger");

    /**
     * A key is present only while its group has at least one listener, because m_6468_ removes
     * groups once they are empty.
     */
    private final Map<PlayerAdvancements, Listeners> listeners = Maps.newHashMap();

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public void m_6467_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        // The first listener for a PlayerAdvancements creates its group and stores it in the map
        // before the listener is added.
        Listeners pokedexListeners = this.listeners.get(playerAdvancementsIn);

        if(pokedexListeners == null) {
            pokedexListeners = new Listeners(playerAdvancementsIn);
            this.listeners.put(playerAdvancementsIn, pokedexListeners);
        }

        pokedexListeners.add(listener);
    }

    @Override
    public void m_6468_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        Listeners pokedexListeners = this.listeners.get(playerAdvancementsIn);

        if(pokedexListeners != null) {
            pokedexListeners.remove(listener);

            if(pokedexListeners.isEmpty()) {
                this.listeners.remove(playerAdvancementsIn);
            }
        }
    }

    @Override
    public void m_5656_(PlayerAdvancements playerAdvancementsIn) {
        this.listeners.remove(playerAdvancementsIn);
    }

    @Override
    public Instance m_5868_(JsonObject json, DeserializationContext conditions) {
        // When there is no percent key the threshold is 0, which any non-negative ratio meets.
        float percent = json.has("percent") ? json.get("percent").getAsFloat() : 0.0F;
        return new Instance(percent);
    }

    public void trigger(ServerPlayer player) {
        // The lookup uses the player's m_8960_() result, so it must be the same PlayerAdvancements
        // object the listeners were registered with. If there is no group, the call does nothing.
        Listeners pokedexListeners = listeners.get(player.m_8960_());

        if(pokedexListeners != null) {
            pokedexListeners.trigger(player);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final float percent;

        public Instance(float percent) {
            super(ID, ContextAwarePredicate.f_285567_);
            this.percent = percent;
        }

        public boolean test(ServerPlayer player) {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
            // Counts are read again on every test. When at least one species is caught, the count
            // used is one more than countCaught; otherwise it is 0. For example, countCaught 50
            // with 1001 registered species gives 51 / 1000 * 100 = 5.1, which passes a percent of
            // 5 but not 6. Both operands are floats, so the fraction is kept.
            float caught = storage.playerPokedex.countCaught() > 0 ? storage.playerPokedex.countCaught() + 1 : 0;
            float totalDex = PixelmonSpecies.getAll().size() - 1;
            return caught / totalDex * 100f >= this.percent;
        }
    }

    static class Listeners {
        private final PlayerAdvancements playerAdvancements;
        private final Set<CriterionTrigger.Listener<Instance>> listeners = Sets.newHashSet();

        public Listeners(PlayerAdvancements playerAdvancementsIn) {
            this.playerAdvancements = playerAdvancementsIn;
        }

        public boolean isEmpty() {
            return this.listeners.isEmpty();
        }

        public void add(CriterionTrigger.Listener<Instance> listener) {
            this.listeners.add(listener);
        }

        public void remove(CriterionTrigger.Listener<Instance> listener) {
            this.listeners.remove(listener);
        }

        public void trigger(ServerPlayer player) {
            List<CriterionTrigger.Listener<Instance>> list = null;

            // The listeners are copied into a list before any of them is called, so changes made
            // to the set during those calls do not affect this loop. An empty set leaves the list
            // null, which skips the second loop.
            for(CriterionTrigger.Listener<Instance> listener : this.listeners) {
                if (list == null) {
                    list = Lists.newArrayList();
                }

                list.add(listener);
            }

            if (list != null) {
                for(CriterionTrigger.Listener<Instance> listener : list) {
                    // Each listener is checked against its own Instance and its own percent, so
                    // one call can satisfy some criteria and not others.
                    if (((Instance)listener.m_13685_()).test(player)) {
                        listener.m_13686_(this.playerAdvancements);
                    }
                }
            }
        }
    }
}
