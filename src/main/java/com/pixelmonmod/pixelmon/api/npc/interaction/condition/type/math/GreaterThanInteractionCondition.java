/*
 * Checks that a number from the value provider is strictly greater than one from the min provider.
 * The codec maps the fields "min" and "value" onto the providers. The constructor registers both
 * as editable variables whose setters reassign the fields. fits reads both providers afresh for
 * each context and compares their numbers as doubles.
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

public class GreaterThanInteractionCondition extends MutableInteractionCondition {

    public static final Codec<GreaterThanInteractionCondition> CODEC = RecordCodecBuilder
            .<GreaterThanInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min")
                                    .forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("value")
                                    .forGetter(o -> o.value)
                    ).apply(instance, GreaterThanInteractionCondition::new));
    protected DataProvider<Number> min;
    protected DataProvider<Number> value;

    protected GreaterThanInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        // The supplier yields a fresh instance with both sides at constant 0, which does not fit
        // because 0 > 0 is false.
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

    public static GreaterThanInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new GreaterThanInteractionCondition(min, value);
    }

    /**
     * Wraps plain numbers in constant providers, so the outcome no longer depends on the context.
     */
    public static GreaterThanInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // A null from either side fails the check. Comparing as doubles lets mixed types work: min
        // Integer 5 with value Double 5.5 is true, while value 5 is false.
        return value != null && min != null && (value.doubleValue() > min.doubleValue());
    }
}
