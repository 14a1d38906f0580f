/*
 * Checks that a number from the value provider is at most the number from the provider named min.
 * The codec reads the fields "min" and "value". The constructor registers each provider as an
 * editable variable whose setter lambda reassigns the field, and fits reads both providers afresh
 * on each call.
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

public class LessThanOrEqualInteractionCondition extends MutableInteractionCondition {

    public static final Codec<LessThanOrEqualInteractionCondition> CODEC = RecordCodecBuilder
            .<LessThanOrEqualInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min").forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value)
                    ).apply(instance, LessThanOrEqualInteractionCondition::new));
    protected DataProvider<Number> min;
    protected DataProvider<Number> value;

    protected LessThanOrEqualInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        // The supplier builds a fresh instance with both sides at constant 0, which fits because 0
        // <= 0 holds.
        super(CODEC, () -> of(0, 0));
        this.min = min;
        this.value = value;
        // The setter lambdas write straight into the fields, so an edit is seen by the next fits
        // call.
        this.variable(
                DataProviderInputType.of(Number.class, Component.m_237115_("pixelmon.min"),
                        this.min),
                o -> this.min = o);
        this.variable(
                DataProviderInputType.of(Number.class, Component.m_237115_("pixelmon.value"),
                        this.value),
                o -> this.value = o);
    }

    public static LessThanOrEqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new LessThanOrEqualInteractionCondition(min, value);
    }

    public static LessThanOrEqualInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // The field named min acts as the upper limit and equality is allowed: min 5 with value 5
        // is true, and with value 6 it is false. A null on either side fails the check.
        return value != null && min != null && (value.doubleValue() <= min.doubleValue());
    }
}
