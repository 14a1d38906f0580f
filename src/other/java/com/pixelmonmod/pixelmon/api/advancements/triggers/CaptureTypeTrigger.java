/*
 * Checks a caught Pokemon's types against per-type catch counts to grant advancement criteria.
 * Listeners are grouped per PlayerAdvancements: a group is created on the first add and dropped
 * when its last listener is removed or when m_5656_ clears the player. m_5868_ turns the "count"
 * and "type" JSON keys into an Instance. trigger passes the Pokemon and the caller's map of
 * counts, keyed by type name, to every listener in the group of the player's m_8960_(), granting
 * those whose test holds.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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

public class CaptureTypeTrigger implements CriterionTrigger<CaptureTypeTrigger.Instance> {

    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:capture_type_trigger");
    private final Map<PlayerAdvancements, Listeners> listeners = Maps.newHashMap();

    public ResourceLocation m_7295_() { return ID; }

    public void m_6467_(PlayerAdvancements playerAdvancementsIn, CriterionTrigger.Listener<CaptureTypeTrigger.Instance> listener) {
        Listeners typeListeners = this.listeners.get(playerAdvancementsIn);
        if (typeListeners == null) {
            typeListeners = new CaptureTypeTrigger.Listeners(playerAdvancementsIn);
            this.listeners.put(playerAdvancementsIn, typeListeners);
        }
        typeListeners.add(listener);
    }

    public void m_6468_(PlayerAdvancements playerAdvancementsIn, CriterionTrigger.Listener<CaptureTypeTrigger.Instance> listener) {
        CaptureTypeTrigger.Listeners typeListeners = this.listeners.get(playerAdvancementsIn);
        if (typeListeners != null) {
            typeListeners.remove(listener);
            if (typeListeners.isEmpty())
                this.listeners.remove(playerAdvancementsIn);
        }
    }

    public void m_5656_(PlayerAdvancements playerAdvancementsIn) { this.listeners.remove(playerAdvancementsIn); }

    @Override
    public Instance m_5868_(JsonObject json, DeserializationContext conditions) {
        // Defaults: a missing "count" becomes 0, and a missing "type" becomes Element.MYSTERY,
        // which test treats as matching any capture.
        int count = json.has("count") ? json.get("count").getAsInt() : 0;
        Element type;
        if (json.has("type")) {
            String value = json.get("type").getAsString();
            type = Element.parseType(value);
        } else {
            type = Element.MYSTERY;
        }
        return new Instance(count, type);
    }

    public void trigger(ServerPlayer player, Pokemon pokemon, Map<String, Integer> caughtTypeCount) {
        Listeners typeListeners = this.listeners.get(player.m_8960_());
        if (typeListeners != null) {
            typeListeners.trigger(pokemon, caughtTypeCount);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int count;
        private final Element type;

        public Instance(int count, Element type) {
            // The criterion id here is always ID, never taken from the caller.
            super(CaptureTypeTrigger.ID, ContextAwarePredicate.f_285567_);
            this.count = count;
            this.type = type;
        }

        /**
         * Worked case with count 5: a Pokemon whose form types include type, with the map holding
         * 5 under type.getName(), gives 5 <= 5, which is true; with 4 in the map it is false; if
         * the form lacks the type it is false whatever the count.
         */
        public boolean test(Pokemon pokemon, Map<String, Integer> caughtTypeCount) {
            if (this.type == Element.MYSTERY) return true;
            // The map must hold an entry under the type's name, because the value is unboxed into
            // an int before the form's types are checked; MYSTERY returns earlier and needs no
            // entry.
            int count = caughtTypeCount.get(this.type.getName());
            if (pokemon.getForm().getTypes().contains(this.type)) {
                return this.count <= count;
            } else {
                return false;
            }
        }
    }

    static class Listeners {
        private final PlayerAdvancements playerAdvancements;
        private final Set<CriterionTrigger.Listener<Instance>> listeners = Sets.newHashSet();

        public Listeners(PlayerAdvancements playerAdvancementsIn) {
            this.playerAdvancements = playerAdvancementsIn;
        }

        public boolean isEmpty() { return this.listeners.isEmpty(); }

        public void add(CriterionTrigger.Listener<Instance> listener) {
            this.listeners.add(listener);
        }

        public void remove(CriterionTrigger.Listener<Instance> listener) { this.listeners.remove(listener); }

        public void trigger(Pokemon pokemon, Map<String, Integer> caughtTypeCount) {
            // Listeners are copied to a list before granting, so m_13686_ callbacks can change the
            // set without disturbing the loop; an empty set leaves the list null and grants
            // nothing.
            List<CriterionTrigger.Listener<Instance>> list = null;

            for(CriterionTrigger.Listener<Instance> listener : this.listeners) {
                if (list == null) {
                    list = Lists.newArrayList();
                }
                list.add(listener);
            }

            if (list != null) {
                for(CriterionTrigger.Listener<Instance> listener1 : list) {
                    if (listener1.m_13685_().test(pokemon, caughtTypeCount)) {
                        listener1.m_13686_(this.playerAdvancements);
                    }
                }
            }
        }
    }
}
