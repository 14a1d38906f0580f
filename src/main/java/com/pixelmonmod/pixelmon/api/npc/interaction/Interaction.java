/*
 * Pairs an event with a condition and a selector of possible result lists, and converts between
 * that form, its codec form and the network data form. The codec reads and writes all three
 * fields. toData flattens them into InteractionData, and from rebuilds an Interaction by resolving
 * the event id through the registry and wrapping the decoded results in a constant selector. The
 * builder only holds values until build, so any part never set reaches the constructor as null.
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
     * The results field goes through SelectorType.listCodec with the InteractionResult class, so
     * stored results are a selector over lists rather than one plain list.
     */
    public static final Codec<Interaction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionEvent.CODEC.fieldOf("event").forGetter(o -> o.event),
            InteractionCondition.CODEC.fieldOf("conditions").forGetter(o -> o.conditions),
            SelectorType.listCodec(InteractionResult.class, InteractionResult.CODEC.listOf()).fieldOf("results").forGetter(o -> o.results)
    ).apply(instance, Interaction::new));

    private final InteractionEvent event;
    private final InteractionCondition conditions;
    /**
     * No result list is stored as chosen; each getResults call asks this selector again.
     */
    private final Selector<List<InteractionResult>> results;

    protected Interaction(InteractionEvent event, InteractionCondition conditions, Selector<List<InteractionResult>> results) {
        this.event = event;
        this.conditions = conditions;
        this.results = results;
    }

    public InteractionEvent getEvent(){
        return this.event;
    }

    public List<InteractionResult> getResults() {
        // InteractionSet calls this once per handled interaction, so the pick through getRandom is
        // made again on every interaction.
        return this.results.getRandom();
    }

    public InteractionCondition getConditions() {
        return this.conditions;
    }

    public InteractionData toData(){
        // Only the event id and condition data are extracted here; the whole selector is handed to
        // ResultData.
        return new InteractionData(this.event.id(), this.conditions.toData(), new ResultData(this.results));
    }

    public static Interaction from(InteractionData data){
        return Interaction.builder()
                .event(PixelmonRegistry.getInteractionEvents().getValue(data.eventId()))
                .conditions(InteractionCondition.from(data.condition()))
                .results(Selector.constant(Lists.newArrayList(InteractionResult.from(data.result()))))
                .build();
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder {
        private InteractionEvent event;
        private InteractionCondition conditions;
        private Selector<List<InteractionResult>> results;

        protected Builder(){ }

        public Builder event(InteractionEvent event){
            this.event = event;
            return this;
        }

        public Builder conditions(InteractionCondition conditions){
            this.conditions = conditions;
            return this;
        }

        public Builder result(InteractionResult result){
            // Each results setter replaces whatever an earlier one stored, so the last call before
            // build wins.
            this.results = Selector.constant(Lists.newArrayList(result));
            return this;
        }

        public Builder result(InteractionResult... result){
            this.results = Selector.constant(Lists.newArrayList(result));
            return this;
        }

        public Builder result(List<InteractionResult> result){
            // Unlike the other overloads, this one hands the caller's own list to
            // Selector.constant instead of building a new list first.
            this.results = Selector.constant(result);
            return this;
        }

        public Builder results(Selector<List<InteractionResult>> results){
            this.results = results;
            return this;
        }

        public Interaction build(){
            // Fields never set are passed on as null.
            return new Interaction(this.event, this.conditions, this.results);
        }
    }
}
