/*
 * Combines boolean data providers into an interaction condition that fits only when every provider
 * yields true for the context, checked in list order. Instances come from a list, from varargs or
 * from a shared empty instance. They serialize either as a record with a conditions field or,
 * through LIST_CODEC, as a bare list.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.ExtraCodecs;

public class LogicalANDInteractionCondition implements InteractionCondition {
    /**
     * Every no-argument of() call returns this one instance, and with no providers its fits always
     * returns true.
     */
    private static final LogicalANDInteractionCondition EMPTY = new LogicalANDInteractionCondition(Collections.emptyList());

    /**
     * Decodes a plain list through of(List) and encodes back to the held list, with no surrounding
     * field.
     */
    public static final Codec<LogicalANDInteractionCondition> LIST_CODEC = DataProvider.booleanCodec().listOf()
            .xmap(LogicalANDInteractionCondition::of, o -> o.conditions);

    public static final Codec<LogicalANDInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().listOf().fieldOf("conditions").forGetter(o -> o.conditions))
            .apply(instance, LogicalANDInteractionCondition::new)));

    private final List<DataProvider<Boolean>> conditions;

    protected LogicalANDInteractionCondition(List<DataProvider<Boolean>> conditions) {
        this.conditions = conditions;
    }

    public static LogicalANDInteractionCondition of(List<DataProvider<Boolean>> conditions) {
        return new LogicalANDInteractionCondition(conditions);
    }

    public static LogicalANDInteractionCondition of(DataProvider<Boolean>... conditions) {
        // List.of gives an unmodifiable list and throws on a null element.
        return new LogicalANDInteractionCondition(List.of(conditions));
    }

    public static LogicalANDInteractionCondition of() {
        return EMPTY;
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // For providers true, false, true this returns false at the second one and never queries
        // the third.
        for (DataProvider<Boolean> condition : this.conditions) {
            if (!condition.get(context)) {
                return false;
            }
        }

        return true;
    }
}
