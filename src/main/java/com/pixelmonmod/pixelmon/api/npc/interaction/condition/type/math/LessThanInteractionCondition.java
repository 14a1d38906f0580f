/*
 * Checks that a number from the value provider is strictly below the number from the provider
 * named min. It implements the interface directly with final fields, so a built instance cannot be
 * edited. Its codec requires the fields "min" and "value".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;

public class LessThanInteractionCondition implements InteractionCondition {

    public static final Codec<LessThanInteractionCondition> CODEC = RecordCodecBuilder
            .<LessThanInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min").forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value)
                    ).apply(instance, LessThanInteractionCondition::new));
    protected final DataProvider<Number> min;
    protected final DataProvider<Number> value;

    protected LessThanInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        this.min = min;
        this.value = value;
    }

    public static LessThanInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new LessThanInteractionCondition(min, value);
    }

    /**
     * Plain numbers become constant providers, so the result is the same for every context.
     */
    public static LessThanInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // Here the field named min is the upper limit: min 5 with value 4 is true, and with value
        // 5 it is false. A null from either side gives false.
        return value != null && min != null && (value.doubleValue() < min.doubleValue());
    }
}
