package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/** Criterion Trigger that is set off when a Pokémon is captured in a certain {@link com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall}.
 */
public class BallCaptureTrigger extends SimpleCriterionTrigger<BallCaptureTrigger.Instance> {

    /**
     * A missing "pokeball" key becomes an empty string.
     */
    @Override
    protected Instance m_7214_(JsonObject json, Optional<ContextAwarePredicate> contextAwarePredicate, DeserializationContext context) {
        final String pokeball = json.has("pokeball") ? json.get("pokeball").getAsString() : "";
        // The registry lookup is deferred into a supplier, so it runs on every test rather than
        // once while parsing. A name that is not registered yields null.
        final Supplier<PokeBall> ball = () -> PokeBallRegistry.getPokeBall(pokeball).orElse(null);
        return new Instance(contextAwarePredicate, ball);
    }

    /**
     * Trigger that a player captured a wild Pokémon with the specified ball.
     *
     * @param player The player who captured the Pokémon
     * @param pokeball The ball the Pokémon was captured with
     */
    public void trigger(ServerPlayer player, PokeBall pokeball) {
        // An instance matches only when its looked-up ball is the one used for the capture.
        m_66234_(player, instance -> {
            final PokeBall ball = instance.pokeball.get();
            return ball != null && ball.is(pokeball);
        });
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final Supplier<PokeBall> pokeball;

        public Instance(Optional<ContextAwarePredicate> contextAwarePredicate, Supplier<PokeBall> pokeball) {
            super(contextAwarePredicate);
            this.pokeball = pokeball;
        }
    }
}
