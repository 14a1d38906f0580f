/*
 * Numeric condition that passes when two providers, read from the context, yield the same value.
 * Both providers are serialized as the "min" and "value" fields. The constructor also registers
 * each provider as an editable variable whose setter replaces the field, so either one can be
 * swapped after construction. Both providers are read again on every fits call.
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

public class EqualInteractionCondition extends MutableInteractionCondition {

    public static final Codec<EqualInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(DataProvider.numberCodec().fieldOf("min").forGetter(o -> o.min), DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value)).apply(instance, EqualInteractionCondition::new));

    protected DataProvider<Number> min;
    protected DataProvider<Number> value;

    protected EqualInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        // The supplier builds a default instance that compares constant 0 with 0, which is 0.0 ==
        // 0.0 and so passes.
        super(CODEC, () -> of(0, 0));
        this.min = min;
        this.value = value;
        // The fields are not final because these setter lambdas reassign them; each input type is
        // built from the provider held at construction.
        this.variable(DataProviderInputType.of(Number.class, Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("min.value")), this.min), o -> this.min = o);
        this.variable(DataProviderInputType.of(Number.class, Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("value")), this.value), o -> this.value = o);
    }

    public static EqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new EqualInteractionCondition(min, value);
    }

    public static EqualInteractionCondition of(Number min, Number value) {
        return EqualInteractionCondition.of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // A null from either provider fails. Values are compared by doubleValue, so of(3, 3.0)
        // passes because 3.0 == 3.0, while NaN equals nothing, not even itself.
        return value != null && min != null && value.doubleValue() == min.doubleValue();
    }

}
