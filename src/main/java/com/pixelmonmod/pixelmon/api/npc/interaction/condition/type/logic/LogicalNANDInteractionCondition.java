/*
 * Builds an interaction condition from boolean data providers that fits when at least one provider
 * yields false, the negation of requiring all of them to be true. The factories copy their input
 * into a fresh ArrayList, and CODEC reads and writes the providers under a conditions field.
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

public class LogicalNANDInteractionCondition implements InteractionCondition {
    public static final Codec<LogicalNANDInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalNANDInteractionCondition::new)));

    private final List<DataProvider<Boolean>> conditions;

    protected LogicalNANDInteractionCondition(List<DataProvider<Boolean>> conditions) {
        this.conditions = conditions;
    }

    public static LogicalNANDInteractionCondition of(Iterable<DataProvider<Boolean>> conditions) {
        // The copy keeps later changes to the caller's iterable out of this condition.
        return new LogicalNANDInteractionCondition(Lists.newArrayList(conditions));
    }

    @SafeVarargs
    public static LogicalNANDInteractionCondition of(DataProvider<Boolean>... conditions) {
        return of(Lists.newArrayList(conditions));
    }

    public static LogicalNANDInteractionCondition of() {
        return of(Lists.newArrayList());
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Stops at the first false, so for true, false, true it returns true without querying the
        // third; with an empty list the loop is skipped and the result is false.
        for (DataProvider<Boolean> condition : this.conditions) {
            if (!condition.get(context)) {
                return true;
            }
        }

        return false;
    }
}
