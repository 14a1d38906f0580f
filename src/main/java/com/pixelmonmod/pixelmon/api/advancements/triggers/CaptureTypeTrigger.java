/*
 * Advancement criterion that fires when a player captures a Pokémon whose form has a configured
 * Element type and the player's tally for that type has reached a threshold. m_7214_ reads "count"
 * and "type" from the criterion JSON into an Instance. trigger later passes the captured Pokémon
 * and a map of type names to counts to Instance.test through the inherited m_66234_.
 */
package com.pixelmonmod.pixelmon.api.advancements.triggers;

import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/** Criterion Trigger that is set off when a Pokémon is captured of a certain {@link Element}.
 */
public class CaptureTypeTrigger extends SimpleCriterionTrigger<CaptureTypeTrigger.Instance> {

    @Override
    public Instance m_7214_(final JsonObject json, final Optional<ContextAwarePredicate> contextAwarePredicate, final DeserializationContext conditions) {
        // A missing count defaults to 0, so any non-negative tally satisfies it.
        final int count = json.has("count") ? json.get("count").getAsInt() :  0;
        final Element type;
        if (json.has("type")) {
            final String value = json.get("type").getAsString();
            type = Element.parseType(value);
        } else {
            // Without a type the criterion uses MYSTERY, which test treats as matching every
            // capture without reading the map.
            type = Element.MYSTERY;
        }
        return new Instance(contextAwarePredicate, count, type);
    }

    /**
     * Trigger that a player has captured a Pokémon of the specified {@link Element}.
     *
     * @param player The player who captured the Pokémon
     * @param pokemon The Pokémon they captured.
     */
    public void trigger(final ServerPlayer player, final Pokemon pokemon, Map<String, Integer> caughtTypeCount) {
        this.m_66234_(player, instance -> instance.test(pokemon, caughtTypeCount));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int count;
        private final Element type;

        public Instance(final Optional<ContextAwarePredicate> contextAwarePredicate, final int count, final Element type) {
            super(contextAwarePredicate);
            this.count = count;
            this.type = type;
        }

        public boolean test(final Pokemon pokemon, Map<String, Integer> caughtTypeCount) {
            if (type == Element.MYSTERY) {
                return true;
            }
            // The tally is looked up by the Element's name. For example, with a count of 10 and a
            // map giving 12 for this type, a Pokémon of that type passes (10 <= 12), while one
            // without the type fails whatever the tally.
            int count = caughtTypeCount.get(this.type.getName());
            if(pokemon.getForm().getTypes().contains(this.type)) return this.count <= count;
            return false;
        }
    }
}
