/*
 * Builds an interaction condition from boolean data providers that fits when at least one provider
 * yields true. The factories copy their input into a fresh ArrayList, the no-argument form giving
 * an empty one, and CODEC stores the providers under a conditions field.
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

public class LogicalORInteractionCondition implements InteractionCondition {
    public static final Codec<LogicalORInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalORInteractionCondition::new)));

    private final List<DataProvider<Boolean>> conditions;

    protected LogicalORInteractionCondition(List<DataProvider<Boolean>> conditions) {
        this.conditions = conditions;
    }

    public static LogicalORInteractionCondition of(Iterable<DataProvider<Boolean>> conditions) {
        // The copy keeps later changes to the caller's iterable out of this condition.
        return new LogicalORInteractionCondition(Lists.newArrayList(conditions));
    }

    @SafeVarargs
    public static LogicalORInteractionCondition of(DataProvider<Boolean>... conditions) {
        return of(Lists.newArrayList(conditions));
    }

    public static LogicalORInteractionCondition of() {
        return of(Lists.newArrayList());
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Checks in list order and returns at the first true, so for false, true, false the third
        // provider is never queried; with no providers the loop is skipped and the result is
        // false.
        for (DataProvider<Boolean> condition : this.conditions) {
            if (condition.get(context)) {
                return true;
            }
        }

        return false;
    }
}
