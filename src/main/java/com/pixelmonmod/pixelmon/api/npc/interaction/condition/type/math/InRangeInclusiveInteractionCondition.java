/*
 * Checks that a number lies between two bounds, with both bounds included. Unlike the editable
 * conditions, it implements the interface directly with final fields and reports its own codec.
 * Its providers are therefore fixed once the codec or a factory has built it. fits reads min, max
 * and value for the context and compares them as doubles.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;

public class InRangeInclusiveInteractionCondition implements InteractionCondition {

    public static final Codec<InRangeInclusiveInteractionCondition> CODEC = RecordCodecBuilder
            .<InRangeInclusiveInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min").forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("max").forGetter(o -> o.max),
                            DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value)
                    ).apply(instance, InRangeInclusiveInteractionCondition::new));
    protected final DataProvider<Number> min;
    protected final DataProvider<Number> max;
    protected final DataProvider<Number> value;

    protected InRangeInclusiveInteractionCondition(DataProvider<Number> min, DataProvider<Number> max, DataProvider<Number> value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }

    public static InRangeInclusiveInteractionCondition of(DataProvider<Number> min, DataProvider<Number> max, DataProvider<Number> value) {
        return new InRangeInclusiveInteractionCondition(min, max, value);
    }

    public static InRangeInclusiveInteractionCondition of(Number min, Number max, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(max), ConstantNumberDataProvider.of(value));
    }

    /**
     * Returns the shared codec that requires the fields min, max and value.
     */
    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        Number max = this.max.get(context);
        // With min 1 and max 5, both 1 and 5 fit. If min equals max, only that one value fits, and
        // if min is above max, none does. A null from any provider makes the result false.
        return value != null && min != null && max != null && value.doubleValue() <= max.doubleValue() && value.doubleValue() >= min.doubleValue();
    }

}
