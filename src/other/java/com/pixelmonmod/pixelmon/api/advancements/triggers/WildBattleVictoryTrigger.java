/*
 * Advancement criterion that passes once a reported count of wild battle victories reaches the
 * number set in the criterion's wild_kills field. The trigger keeps no count of its own. Game code
 * passes the current number into trigger(player, victories); the player only selects the listener
 * group, and each listener's Instance compares that number with its threshold. Groups are kept per
 * PlayerAdvancements: they are created in m_6467_, removed once empty in m_6468_, and removed
 * directly by m_5656_.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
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

public class WildBattleVictoryTrigger implements CriterionTrigger<WildBattleVictoryTrigger.Instance> {
    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:wild_battle_victory_trigger");

    /**
     * A key exists only while its group has listeners, because m_6468_ removes groups that become
     * empty.
     */
    private final Map<PlayerAdvancements, Listeners> listeners = Maps.newHashMap();

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    public void m_6467_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        Listeners wildBattleVictoryListeners = this.listeners.get(playerAdvancementsIn);

        if(wildBattleVictoryListeners == null) {
            wildBattleVictoryListeners = new Listeners(playerAdvancementsIn);
            this.listeners.put(playerAdvancementsIn, wildBattleVictoryListeners);
        }

        wildBattleVictoryListeners.add(listener);
    }

    @Override
    public void m_6468_(PlayerAdvancements playerAdvancementsIn, Listener<Instance> listener) {
        Listeners wildBattleVictoryListeners = this.listeners.get(playerAdvancementsIn);

        if(wildBattleVictoryListeners != null) {
            wildBattleVictoryListeners.remove(listener);

            if(wildBattleVictoryListeners.isEmpty()) {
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
        // The value is read as text with getAsString, so Gson accepts either a JSON number or a
        // quoted number here.
        String victoryString = json.has("wild_kills") ? json.get("wild_kills").getAsString() : "";
        // parseInt throws NumberFormatException for text that is not a whole number, including the
        // fallback used when the key is missing. That exception propagates out of m_5868_.
        int victories = Integer.parseInt(victoryString);
        return new Instance(m_7295_(), victories);
    }

    public void trigger(ServerPlayer player, int victories) {
        // The lookup uses the player's m_8960_() result, so it must be the same PlayerAdvancements
        // object the listeners were registered with. If there is no group, nothing happens.
        Listeners wildBattleVictoryListeners = listeners.get(player.m_8960_());

        if(wildBattleVictoryListeners != null) {
            // The count is passed on exactly as received; nothing here adds it to an earlier
            // total.
            wildBattleVictoryListeners.trigger(victories);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int victories;

        public Instance(ResourceLocation criterionIn, int victories) {
            super(criterionIn, ContextAwarePredicate.f_285567_);
            this.victories = victories;
        }

        public boolean test(int victories) {
            // The test passes when the reported count reaches the threshold. With wild_kills 10, a
            // count of 9 fails and a count of 10 or 11 passes.
            return this.victories <= victories;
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

        public void trigger(int victories) {
            List<CriterionTrigger.Listener<Instance>> list = null;

            // The listeners are copied into a list before any of them is called, so changes made
            // to the set during those calls do not disturb this loop. An empty set leaves the list
            // null and skips the loop.
            for(CriterionTrigger.Listener<Instance> listener : this.listeners) {
                if (list == null) {
                    list = Lists.newArrayList();
                }

                list.add(listener);
            }

            if (list != null) {
                for(CriterionTrigger.Listener<Instance> listener : list) {
                    // Each listener compares the same count with its own threshold, so one call
                    // can satisfy some criteria and leave others unmet.
                    if (((Instance)listener.m_13685_()).test(victories)) {
                        listener.m_13686_(this.playerAdvancements);
                    }
                }
            }
        }
    }
}
