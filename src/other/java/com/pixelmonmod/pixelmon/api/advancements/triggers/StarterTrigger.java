/*
 * Advancement criterion that passes once the player has picked a starter Pokémon. It has no
 * settings: m_5868_ ignores its JSON, and the test reads the starterPicked flag from the player's
 * party storage at the moment trigger(player) is called. Listeners are grouped per
 * PlayerAdvancements; they are added in m_6467_, a group is removed in m_6468_ when it becomes
 * empty, and m_5656_ removes a group outright.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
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

public class StarterTrigger implements CriterionTrigger<StarterTrigger.Instance> {
    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:starter_trigger");

    /**
     * A key stays in the map only while its group holds a listener, because m_6468_ removes groups
     * that become empty.
     */
    private final Map<PlayerAdvancements, Listeners> listeners = Maps.newHashMap();

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public void m_6467_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        Listeners starterListeners = this.listeners.get(playerAdvancementsIn);

        // The first listener for this PlayerAdvancements creates the group and stores it before
        // the listener is added.
        if(starterListeners == null) {
            starterListeners = new Listeners(playerAdvancementsIn);
            this.listeners.put(playerAdvancementsIn, starterListeners);
        }

        starterListeners.add(listener);
    }

    @Override
    public void m_6468_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        Listeners starterListeners = this.listeners.get(playerAdvancementsIn);

        if(starterListeners != null) {
            starterListeners.remove(listener);

            if(starterListeners.isEmpty()) {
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
        // Every criterion of this type runs the same check, so nothing is read from json.
        return new Instance();
    }

    public void trigger(ServerPlayer player) {
        // The lookup uses the player's m_8960_() result, so it must be the same PlayerAdvancements
        // object the listeners were registered with. If there is no group, the call does nothing.
        Listeners starterListeners = listeners.get(player.m_8960_());

        if(starterListeners != null) {
            starterListeners.trigger(player);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        public Instance() {
            super(ID, ContextAwarePredicate.f_285567_);
        }

        public boolean test(ServerPlayer player) {
            // The flag is read when test runs and is not stored in the instance. A trigger call
            // made before the flag is set therefore has no effect, and a later call is needed.
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
            return storage.starterPicked;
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
            // null and skips the loop.
            for(CriterionTrigger.Listener<Instance> listener : this.listeners) {
                if (list == null) {
                    list = Lists.newArrayList();
                }

                list.add(listener);
            }

            if (list != null) {
                for(CriterionTrigger.Listener<Instance> listener : list) {
                    // m_13686_ receives the PlayerAdvancements this group was created for, not
                    // anything taken from the player.
                    if (((Instance)listener.m_13685_()).test(player)) {
                        listener.m_13686_(this.playerAdvancements);
                    }
                }
            }
        }
    }
}
