/*
 * Checks a NOR interaction condition: the codec reads and writes a list of boolean data providers
 * under a "conditions" field, and fits evaluates them in list order against the interaction
 * context.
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

/**
 * Fits when no condition yields true. An empty list always fits.
 */
public class LogicalNORInteractionCondition implements InteractionCondition {
    /**
     * The record codec is built inside a lambda passed to ExtraCodecs.m_184415_; it maps the
     * "conditions" list to the protected constructor on decode and reads the field back on encode.
     */
    public static final Codec<LogicalNORInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalNORInteractionCondition::new)));

    private final List<DataProvider<Boolean>> conditions;

    /**
     * Stores the list as given, without copying it; a null list would throw a NullPointerException
     * when fits iterates it.
     */
    protected LogicalNORInteractionCondition(List<DataProvider<Boolean>> conditions) {
        this.conditions = conditions;
    }

    public static LogicalNORInteractionCondition of(Iterable<DataProvider<Boolean>> conditions) {
        // Copies the input into a new ArrayList that this condition owns.
        return new LogicalNORInteractionCondition(Lists.newArrayList(conditions));
    }

    @SafeVarargs
    public static LogicalNORInteractionCondition of(DataProvider<Boolean>... conditions) {
        // Delegates to the Iterable overload, so the varargs array is copied twice.
        return of(Lists.newArrayList(conditions));
    }

    public static LogicalNORInteractionCondition of() {
        return of(Lists.newArrayList());
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Returns on the first true, so the remaining providers are skipped.
        for (DataProvider<Boolean> condition : this.conditions) {
            // The Boolean result is unboxed, so a provider returning null throws; for results
            // false, true, false, fits returns false at the second.
            if (condition.get(context)) {
                return false;
            }
        }

        // Reached only when every provider returned false or the list is empty.
        return true;
    }
}
