/*
 * Turns an InteractionCondition into a Boolean, so a condition can be used wherever a Boolean
 * provider is expected. Each get call evaluates the condition again against the context it is
 * given, so the answer can change from one interaction to the next. It implements DataProvider
 * directly and returns its own codec, which stores the condition under "condition".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Data provider implementation that checks a given {@link InteractionCondition}
 */
public class InteractionConditionDataProvider implements DataProvider<Boolean> {

    public static final Codec<InteractionConditionDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionCondition.CODEC.fieldOf("condition").forGetter(o -> o.condition)
    ).apply(instance, InteractionConditionDataProvider::new));

    /**
     * The field is final and has no input setter, so the wrapped condition stays fixed after
     * construction.
     */
    protected final InteractionCondition condition;

    protected InteractionConditionDataProvider(InteractionCondition condition) {
        this.condition = condition;
    }

    public static InteractionConditionDataProvider of(InteractionCondition condition) {
        return new InteractionConditionDataProvider(condition);
    }

    @Override
    public Codec<? extends DataProvider<Boolean>> codec() {
        return CODEC;
    }

    @Override
    public @Nullable Boolean get(InteractionContext context) {
        return this.condition.fits(context);
    }
}
