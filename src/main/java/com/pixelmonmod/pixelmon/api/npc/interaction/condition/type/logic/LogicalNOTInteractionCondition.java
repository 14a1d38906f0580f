/*
 * Wraps one boolean data provider and fits when that provider yields false. It extends the mutable
 * condition base and registers the provider as an editable input whose setter swaps the held
 * provider, so the negated value can change after construction.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;

public class LogicalNOTInteractionCondition extends MutableInteractionCondition {
    public static final Codec<LogicalNOTInteractionCondition> CODEC = ExtraCodecs.m_184415_(() -> RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.booleanCodec().fieldOf("condition").forGetter(o -> o.condition))
            .apply(instance, LogicalNOTInteractionCondition::new)));

    private DataProvider<Boolean> condition;

    protected LogicalNOTInteractionCondition(DataProvider<Boolean> condition) {
        // Hands the base class this codec and the alwaysFalse factory.
        super(CODEC, LogicalNOTInteractionCondition::alwaysFalse);
        // Assigned before variable() so the input registered below starts from the given provider.
        this.condition = condition;

        // The setter replaces the field, which is why condition is not final.
        this.variable(DataProviderInputType.of(Boolean.class, Component.m_237115_("pixelmon.logical.not"), this.condition), o -> this.condition = o);
    }

    public static LogicalNOTInteractionCondition of(DataProvider<Boolean> condition) {
        return new LogicalNOTInteractionCondition(condition);
    }

    public static LogicalNOTInteractionCondition alwaysTrue() {
        // Negating a constant false gives a condition whose fits always returns true, and
        // alwaysFalse below mirrors this with a constant true.
        return of(ConstantBooleanDataProvider.of(false));
    }

    public static LogicalNOTInteractionCondition alwaysFalse() {
        return of(ConstantBooleanDataProvider.of(true));
    }

    @Override
    public boolean fits(InteractionContext context) {
        return !this.condition.get(context);
    }
}
