/*
 * Checks that a number from the value provider is at least the number from the min provider. The
 * codec reads the fields "min" and "value", and the constructor registers both providers as
 * editable variables whose setter lambdas reassign the fields. fits fetches both numbers for the
 * given context on every call and compares them as doubles.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;

public class GreaterThanOrEqualInteractionCondition extends MutableInteractionCondition {

    public static final Codec<GreaterThanOrEqualInteractionCondition> CODEC = RecordCodecBuilder
            .<GreaterThanOrEqualInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min")
                                    .forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("value")
                                    .forGetter(o -> o.value)
                    ).apply(instance, GreaterThanOrEqualInteractionCondition::new));
    protected DataProvider<Number> min;
    protected DataProvider<Number> value;

    protected GreaterThanOrEqualInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        // The supplier yields a fresh instance with both sides at constant 0, which fits because 0
        // >= 0 holds.
        super(CODEC, () -> of(0, 0));
        this.min = min;
        this.value = value;
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("min.value")),
                        this.min),
                o -> this.min = o);
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("value")),
                        this.value),
                o -> this.value = o);
    }

    public static GreaterThanOrEqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new GreaterThanOrEqualInteractionCondition(min, value);
    }

    /**
     * Each plain number becomes a constant provider, so the result is the same for every context.
     */
    public static GreaterThanOrEqualInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // Unlike the strict variant, equal values fit: min 5 with value 5 gives 5.0 >= 5.0, which
        // is true. A null on either side, or a NaN double, makes the result false.
        return value != null && min != null && (value.doubleValue() >= min.doubleValue());
    }
}
