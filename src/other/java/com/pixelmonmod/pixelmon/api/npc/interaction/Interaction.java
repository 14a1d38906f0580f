/*
 * Binds one triggering event to a condition check and to a random choice among lists of results,
 * and converts itself to and from the network form InteractionData. InteractionSet picks an
 * Interaction by its event, tests getConditions() and then runs the list that getResults() draws.
 * CODEC stores the event, the conditions and the results selector under the keys event, conditions
 * and results.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.selector.SelectorType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

public class Interaction {

    /**
     * results is read with SelectorType.listCodec over a list codec of InteractionResult. Each
     * choice the selector can make is therefore a whole list of results, and that list is run
     * together.
     */
    public static final Codec<Interaction> CODEC = RecordCodecBuilder.create(instance -> instance.group(InteractionEvent.CODEC.fieldOf("event").forGetter(o -> o.event),
            InteractionCondition.CODEC.fieldOf("conditions").forGetter(o -> o.conditions),
            SelectorType.listCodec(InteractionResult.class, InteractionResult.CODEC.listOf()).fieldOf("results").forGetter(o -> o.results))
            .apply(instance, Interaction::new));

    private final InteractionEvent event;
    private final InteractionCondition conditions;
    private final Selector<List<InteractionResult>> results;

    protected Interaction(InteractionEvent event, InteractionCondition conditions, Selector<List<InteractionResult>> results) {
        this.event = event;
        this.conditions = conditions;
        this.results = results;
    }

    public InteractionEvent getEvent() {
        return this.event;
    }

    /**
     * Draws anew from the selector on every call, so two calls may return different lists. A
     * caller that needs one consistent list must keep the result of the first call.
     */
    public List<InteractionResult> getResults() {
        return this.results.getRandom();
    }

    public InteractionCondition getConditions() {
        return this.conditions;
    }

    /**
     * The event is sent by its id, and the whole results selector is passed to ResultData.
     */
    public InteractionData toData() {
        return new InteractionData(this.event.id(), this.conditions.toData(), new ResultData(this.results));
    }

    /**
     * Rebuilds the event by looking up its id in the interaction event registry. Whatever
     * InteractionResult.from returns is put in a list under a constant selector, so the rebuilt
     * interaction has one fixed choice, whatever selector it was made from.
     */
    public static Interaction from(InteractionData data) {
        return Interaction.builder()
                .event(PixelmonRegistry.getInteractionEvents().getValue(data.eventId()))
                .conditions(InteractionCondition.from(data.condition()))
                .results(Selector.constant(Lists.newArrayList(InteractionResult.from(data.result()))))
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields left unset are null in the built Interaction.
     */
    public static class Builder {

        private InteractionEvent event;
        private InteractionCondition conditions;
        private Selector<List<InteractionResult>> results;

        protected Builder() {}

        public Builder event(InteractionEvent event) {
            this.event = event;
            return this;
        }

        public Builder conditions(InteractionCondition conditions) {
            this.conditions = conditions;
            return this;
        }

        /**
         * Shorthand for a single result: a list holding only that result, under a constant
         * selector.
         */
        public Builder result(InteractionResult result) {
            return this.results(Selector.constant(Lists.newArrayList(result)));
        }

        public Builder results(Selector<List<InteractionResult>> results) {
            this.results = results;
            return this;
        }

        public Interaction build() {
            return new Interaction(this.event, this.conditions, this.results);
        }
    }
}
