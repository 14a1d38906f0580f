/*
 * Describes one goal inside a research stage: a display name and sprite, the interaction events
 * and condition that count towards it, the results it grants, and how many times it must be met.
 * It can come from data through CODEC, from the Builder, or from a network buffer. The network
 * form carries only the name, the sprite and the required amount, so objectives read from a buffer
 * get a placeholder event, condition and results.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysTrueInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.type.EmptyInteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;

public record ResearchObjective(Component name, DescribableResource sprite, Set<InteractionEvent> events,
                                InteractionCondition condition, List<InteractionResult> result, int requiredAmount) {

    /**
     * Encodes the event set as a list under the key "event". required_amount may be omitted and
     * then defaults to 1; every other field is mandatory.
     */
    public static final Codec<ResearchObjective> CODEC = ExtraCodecs.m_184415_(
            () -> RecordCodecBuilder.create(instance -> instance.group(
                    ExtraCodecs.f_252442_.fieldOf("name").forGetter(ResearchObjective::name),
                    DescribableResource.CODEC.fieldOf("sprite").forGetter(ResearchObjective::sprite),
                    InteractionEvent.LIST_CODEC.fieldOf("event").forGetter(o -> List.copyOf(o.events())),
                    InteractionCondition.CODEC.fieldOf("condition").forGetter(ResearchObjective::condition),
                    InteractionResult.CODEC.listOf().fieldOf("result").forGetter(ResearchObjective::result),
                    Codec.INT.optionalFieldOf("required_amount", 1).forGetter(ResearchObjective::requiredAmount)
            ).apply(instance, ResearchObjective::new))
    );

    /**
     * Accepts events as a list so decoded data can be passed in. Duplicates collapse when the list
     * becomes a set, so a list of three events with one repeated yields a set of two.
     */
    public ResearchObjective(Component name, DescribableResource sprite, List<InteractionEvent> events, InteractionCondition condition, List<InteractionResult> result, int requiredAmount) {
        this(name, sprite, Set.copyOf(events), condition, result, requiredAmount);
    }

    /**
     * Stores immutable copies of events and result, so later changes to the caller's collections
     * do not reach the record, including a Builder that keeps being used. A null collection or a
     * null element throws.
     */
    public ResearchObjective(Component name, DescribableResource sprite, Set<InteractionEvent> events, InteractionCondition condition, List<InteractionResult> result, int requiredAmount) {
        this.name = name;
        this.sprite = sprite;
        this.events = Set.copyOf(events);
        this.condition = condition;
        this.result = List.copyOf(result);
        this.requiredAmount = requiredAmount;
    }

    /**
     * Reads the name, then the sprite, then the required amount, in the same order write emits
     * them. Events, condition and results are not on the wire, so they are replaced by a single
     * empty event, an always-true condition and no results.
     */
    public static ResearchObjective read(FriendlyByteBuf buffer) {
        return new ResearchObjective(buffer.m_130238_(), DescribableResource.read(buffer), Set.of(EmptyInteractionEvent.INSTANCE), AlwaysTrueInteractionCondition.INSTANCE, List.of(), buffer.m_130242_());
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.m_130083_(name);
        sprite.write(buffer);
        buffer.m_130130_(requiredAmount);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Name, sprite and condition stay null unless set, and build does not check them. The
         * required amount starts at 1 to match the codec default.
         */
        private Component name;
        private DescribableResource sprite;
        private Set<InteractionEvent> event = new HashSet<>();
        private InteractionCondition condition;
        private List<InteractionResult> result = new ArrayList<>();
        private int requiredAmount = 1;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * Wraps a plain resource location in a DescribableResource via ResourceWithFallback before
         * storing it.
         */
        public Builder sprite(ResourceLocation sprite) {
            return sprite(new DescribableResource(ResourceWithFallback.from(sprite)));
        }

        public Builder sprite(DescribableResource sprite) {
            this.sprite = sprite;
            return this;
        }

        /**
         * Adds to the events already collected rather than replacing them, and the HashSet drops
         * repeats across calls.
         */
        public Builder events(InteractionEvent... event) {
            this.event.addAll(List.of(event));
            return this;
        }

        public Builder condition(InteractionCondition condition) {
            this.condition = condition;
            return this;
        }

        public Builder result(InteractionResult... result) {
            this.result.addAll(List.of(result));
            return this;
        }

        public Builder result(Collection<InteractionResult> result) {
            this.result.addAll(result);
            return this;
        }

        public Builder requiredAmount(int requiredAmount) {
            this.requiredAmount = requiredAmount;
            return this;
        }

        public ResearchObjective build() {
            return new ResearchObjective(name, sprite, event, condition, result, requiredAmount);
        }
    }
}
