/*
 * Builds an interaction condition from boolean data providers that fits when exactly one provider
 * yields true for the context. Providers are checked in list order, counting true results and
 * giving up once a second one appears. The provider list is protected and is read by the XNOR
 * subclass, which negates this result over the same list; the factories copy their input into a
 * fresh ArrayList.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import java.util.List;

import net.minecraft.util.ExtraCodecs;

public class LogicalXORInteractionCondition implements InteractionCondition {
    public static final Codec<LogicalXORInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalXORInteractionCondition::new)));

    protected final List<DataProvider<Boolean>> conditions;

    protected LogicalXORInteractionCondition(List<DataProvider<Boolean>> conditions) {
        this.conditions = conditions;
    }

    public static LogicalXORInteractionCondition of(Iterable<DataProvider<Boolean>> conditions) {
        return new LogicalXORInteractionCondition(Lists.newArrayList(conditions));
    }

    @SafeVarargs
    public static LogicalXORInteractionCondition of(DataProvider<Boolean>... conditions) {
        return of(Lists.newArrayList(conditions));
    }

    public static LogicalXORInteractionCondition of() {
        return of(Lists.newArrayList());
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Fits only when exactly one condition holds
        int numberOfFittingConditions = 0;
        for (DataProvider<Boolean> condition : this.conditions) {
            if (condition.get(context)) {
                ++numberOfFittingConditions;
                // Ending at the second true skips the rest: for true, false, true, x the provider
                // x is never queried.
                if (numberOfFittingConditions > 1) {
                    return false;
                }
            }
        }

        // Reached only with a count of zero or one, so for false, true, false this is true and for
        // an empty list it is false.
        return numberOfFittingConditions == 1;
    }
}
