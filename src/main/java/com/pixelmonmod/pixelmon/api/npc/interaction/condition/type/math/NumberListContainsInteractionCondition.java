/*
 * Checks whether a number from one provider equals any number produced by a list of providers. The
 * codec reads a single "value" provider and a "list" of providers. fits evaluates the value first,
 * then walks the list in order, evaluating each entry for the same context until one matches as a
 * double.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;

import java.util.List;

public class NumberListContainsInteractionCondition implements InteractionCondition {

    public static final Codec<NumberListContainsInteractionCondition> CODEC = RecordCodecBuilder
            .<NumberListContainsInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, List<DataProvider<Number>>>group(
                            DataProvider.numberCodec().fieldOf("value").forGetter(o -> o.value),
                            DataProvider.numberCodec().listOf().fieldOf("list").forGetter(o -> o.list)
                    ).apply(instance, NumberListContainsInteractionCondition::new));
    protected final DataProvider<Number> value;
    protected final List<DataProvider<Number>> list;

    protected NumberListContainsInteractionCondition(DataProvider<Number> value, List<DataProvider<Number>> list) {
        this.value = value;
        this.list = list;
    }

    public static NumberListContainsInteractionCondition of(DataProvider<Number> value,
                                                            List<DataProvider<Number>> list) {
        return new NumberListContainsInteractionCondition(value, list);
    }

    public static NumberListContainsInteractionCondition of(Number value, List<Number> list) {
        // Builds a new list of constant providers, so later changes to the caller's list do not
        // affect this condition. A null list throws when the loop starts.
        List<DataProvider<Number>> converted = Lists.newArrayList();
        for (Number number : list) {
            converted.add(ConstantNumberDataProvider.of(number));
        }
        return of(ConstantNumberDataProvider.of(value), converted);
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.value.get(context);
        // A missing value fails at once, so no list entry is evaluated.
        if (value == null) {
            return false;
        }

        for (DataProvider<Number> dataProvider : this.list) {
            Number data = dataProvider.get(context);
            // Null entries are skipped instead of failing the whole check. Comparing as doubles
            // lets Integer 2 match Double 2.0, and the scan stops at the first match.
            if (data != null && value.doubleValue() == data.doubleValue()) {
                return true;
            }
        }
        return false;
    }
}
