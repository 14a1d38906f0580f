/*
 * Numeric condition that passes when two providers, read from the context, yield different values.
 * Unlike the equal condition, it is immutable and registers no editable variables. It therefore
 * keeps the interface defaults: no input types, and fill returns the same instance.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;

public class NotEqualInteractionCondition implements InteractionCondition {

    public static final Codec<NotEqualInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(DataProvider.numberCodec().fieldOf("min").forGetter(o -> o.min), DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value)).apply(instance, NotEqualInteractionCondition::new));

    protected final DataProvider<Number> min;
    protected final DataProvider<Number> value;

    protected NotEqualInteractionCondition(DataProvider<Number> min, DataProvider<Number> value) {
        this.min = min;
        this.value = value;
    }

    public static NotEqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new NotEqualInteractionCondition(min, value);
    }

    public static NotEqualInteractionCondition of(Number min, Number value) {
        return NotEqualInteractionCondition.of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        Number min = this.min.get(context);
        // This is not the plain negation of the equal check: when either provider yields null,
        // both conditions fail. Example: of(1, 2) gives 2.0 != 1.0, which is true; a NaN value
        // passes against any min, NaN included.
        return value != null && min != null && value.doubleValue() != min.doubleValue();
    }

}
