/*
 * Negates the exclusive-or condition it extends over the same provider list, so it fits unless
 * exactly one provider yields true. codec() returns this class's own codec, whose decoder builds
 * an XNOR instance, and the factories copy their input into a fresh ArrayList as the parent's do.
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

public class LogicalXNORInteractionCondition extends LogicalXORInteractionCondition {
    public static final Codec<LogicalXNORInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalXNORInteractionCondition::new)));

    protected LogicalXNORInteractionCondition(List<DataProvider<Boolean>> conditions) {
        super(conditions);
    }

    public static LogicalXNORInteractionCondition of(Iterable<DataProvider<Boolean>> conditions) {
        return new LogicalXNORInteractionCondition(Lists.newArrayList(conditions));
    }

    @SafeVarargs
    public static LogicalXNORInteractionCondition of(DataProvider<Boolean>... conditions) {
        return of(Lists.newArrayList(conditions));
    }

    public static LogicalXNORInteractionCondition of() {
        return of(Lists.newArrayList());
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // For true, true, true the parent stops at the second true and returns false, so this
        // returns true; an empty list also gives true.
        return !super.fits(context);
    }
}
