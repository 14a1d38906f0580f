/*
 * Keeps a Listeners group for each PlayerAdvancements, holding criteria that wait on a PokeBall,
 * and grants those that match when trigger is called. m_6467_ creates a group on first use and
 * adds to it. m_6468_ removes one listener and drops the group once it is empty, while m_5656_
 * drops a player's group outright. m_5868_ builds criteria from JSON and resolves the ball name
 * lazily. trigger routes the ball to the group of the player's m_8960_(), where each criterion's
 * test decides whether m_13686_ is called.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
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

public class BallCaptureTrigger implements CriterionTrigger<BallCaptureTrigger.Instance> {

    private static final ResourceLocation ID = ResourceLocationHelper.of("pixelmon:ball_capture_trigger");
    /**
     * A player with no entry here is skipped by trigger; m_6467_ always adds after creating a
     * group and m_6468_ removes emptied ones, so stored groups are never empty.
     */
    private final Map<PlayerAdvancements, BallCaptureTrigger.Listeners> listeners = Maps.newHashMap();

    public ResourceLocation m_7295_() { return ID; }

    public void m_6467_(PlayerAdvancements playerAdvancementsIn, CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener) {
        BallCaptureTrigger.Listeners ballListeners = this.listeners.get(playerAdvancementsIn);
        if (ballListeners == null) {
            ballListeners = new BallCaptureTrigger.Listeners(playerAdvancementsIn);
            this.listeners.put(playerAdvancementsIn, ballListeners);
        }
        ballListeners.add(listener);
    }

    public void m_6468_(PlayerAdvancements playerAdvancementsIn, CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener) {
        BallCaptureTrigger.Listeners ballListeners = this.listeners.get(playerAdvancementsIn);
        if (ballListeners != null) {
            ballListeners.remove(listener);
            if (ballListeners.isEmpty())
                this.listeners.remove(playerAdvancementsIn);
        }
    }

    public void m_5656_(PlayerAdvancements playerAdvancementsIn) { this.listeners.remove(playerAdvancementsIn); }

    @Override
    public BallCaptureTrigger.Instance m_5868_(JsonObject json, DeserializationContext conditions) {
        // A missing "pokeball" key gives an empty name. The registry lookup sits inside the
        // supplier, so it repeats on every test, and a name it cannot resolve gives null, which
        // makes the criterion never match.
        String pokeball = json.has("pokeball") ? json.get("pokeball").getAsString() : "";
        Supplier<PokeBall> ball = () -> PokeBallRegistry.getPokeBall(pokeball).orElse(null);
        return new BallCaptureTrigger.Instance(this.m_7295_(), ball);
    }

    public void trigger(ServerPlayer player, PokeBall pokeball) {
        BallCaptureTrigger.Listeners ballListeners = this.listeners.get(player.m_8960_());
        if (ballListeners != null) {
            ballListeners.trigger(pokeball);
        }
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final Supplier<PokeBall> pokeball;

        public Instance(ResourceLocation criterionIn, Supplier<PokeBall> pokeball) {
            super(criterionIn, ContextAwarePredicate.f_285567_);
            this.pokeball = pokeball;
        }

        /**
         * True only when the configured ball resolves and its is(...) accepts the ball passed in;
         * e.g. an unknown name always gives false.
         */
        public boolean test(PokeBall pokeball) {
            PokeBall ball = this.pokeball.get();
            return ball != null && ball.is(pokeball);
        }
    }

    static class Listeners {
        private final PlayerAdvancements playerAdvancements;
        private final Set<CriterionTrigger.Listener<BallCaptureTrigger.Instance>> listeners = Sets.newHashSet();

        public Listeners(PlayerAdvancements playerAdvancementsIn) {
            this.playerAdvancements = playerAdvancementsIn;
        }

        public boolean isEmpty() {
            return this.listeners.isEmpty();
        }

        public void add(CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener) {
            this.listeners.add(listener);
        }

        public void remove(CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener) {
            this.listeners.remove(listener);
        }

        public void trigger(PokeBall pokeball) {
            // The set is copied before any listener is granted, so m_13686_ callbacks may add or
            // remove listeners without disturbing this loop; the list stays null when the set is
            // empty, and then nothing is granted.
            List<CriterionTrigger.Listener<BallCaptureTrigger.Instance>> list = null;

            for(CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener : this.listeners) {
                if (list == null) {
                    list = Lists.newArrayList();
                }
                list.add(listener);
            }

            if (list != null) {
                for(CriterionTrigger.Listener<BallCaptureTrigger.Instance> listener1 : list) {
                    if (listener1.m_13685_().test(pokeball)) {
                        listener1.m_13686_(this.playerAdvancements);
                    }
                }
            }
        }
    }
}
