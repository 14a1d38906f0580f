/*
 * Checks that a number lies strictly between a lower and an upper bound, each supplied by its own
 * provider. The codec requires the fields "min", "max" and "value". The constructor registers all
 * three providers as editable variables whose setter lambdas reassign the matching field. fits
 * reads all three for the given context on each call and compares them as doubles.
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

public class InRangeExclusiveInteractionCondition extends MutableInteractionCondition {

    /**
     * All three fields are required when decoding, and the getters return the current, possibly
     * edited, providers.
     */
    public static final Codec<InRangeExclusiveInteractionCondition> CODEC = RecordCodecBuilder
            .<InRangeExclusiveInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("min")
                                    .forGetter(o -> o.min),
                            DataProvider.numberCodec().fieldOf("max")
                                    .forGetter(o -> o.max),
                            DataProvider.numberCodec().fieldOf("value")
                                    .forGetter(o -> o.value)
                    ).apply(instance, InRangeExclusiveInteractionCondition::new));
    protected DataProvider<Number> min;
    protected DataProvider<Number> max;
    protected DataProvider<Number> value;

    protected InRangeExclusiveInteractionCondition(DataProvider<Number> min, DataProvider<Number> max,
                                                   DataProvider<Number> value) {
        // The supplier builds a fresh instance with min, max and value all at 0, which can never
        // fit because 0 is not strictly between 0 and 0.
        super(CODEC, () -> of(0, 0, 0));
        this.min = min;
        this.max = max;
        this.value = value;
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("min.value")),
                        this.min),
                o -> this.min = o);
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("max.value")),
                        this.max),
                o -> this.max = o);
        // The setter lambdas are why the fields stay non-final; an edit changes what the next fits
        // call reads.
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("value")),
                        this.value),
                o -> this.value = o);
    }

    public static InRangeExclusiveInteractionCondition of(DataProvider<Number> min, DataProvider<Number> max,
                                                          DataProvider<Number> value) {
        return new InRangeExclusiveInteractionCondition(min, max, value);
    }

    public static InRangeExclusiveInteractionCondition of(Number min, Number max, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(max),
                ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        Number max = this.max.get(context);
        // Both bounds are excluded: with min 1 and max 5, values such as 2 or 4.9 fit but 1 and 5
        // do not. If min is not below max, no value can fit, and a null from any provider fails
        // the check.
        return value != null && min != null && max != null && value.doubleValue() < max.doubleValue() &&
                value.doubleValue() > min.doubleValue();
    }
}
