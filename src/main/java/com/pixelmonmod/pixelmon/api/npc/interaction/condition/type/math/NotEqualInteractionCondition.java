/*
 * Builds an interaction condition from two number providers, which can be decoded by the codec,
 * created through the static factories, or edited in place through registered inputs. On
 * evaluation it reads both providers against the context and negates the equal condition's
 * comparison helper, so that helper's type-sensitive rules decide what counts as different.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;

/**
 * Passes when both providers yield non-null numbers that the equal condition considers different.
 */
public class NotEqualInteractionCondition extends MutableInteractionCondition {

    /**
     * The codec stores the two providers under the keys first and second, the same layout the
     * equal condition uses.
     */
    public static final Codec<NotEqualInteractionCondition> CODEC = RecordCodecBuilder
            .<NotEqualInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("first")
                                    .forGetter(o -> o.first),
                            DataProvider.numberCodec().fieldOf("second")
                                    .forGetter(o -> o.second)
                    ).apply(instance, NotEqualInteractionCondition::new));
    protected DataProvider<Number> first;
    protected DataProvider<Number> second;

    protected NotEqualInteractionCondition(DataProvider<Number> first, DataProvider<Number> second) {
        // The default supplier builds a fresh instance that compares two constant zeros.
        super(CODEC, () -> of(0, 0));
        this.first = first;
        this.second = second;
        // Each input is paired with a setter, so edits replace the provider fields and later
        // evaluations read the edited providers.
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("first")),
                        this.first),
                o -> this.first = o);
        this.variable(
                DataProviderInputType.of(Number.class,
                        Component.m_237115_("pixelmon.dataprovider.int").m_7220_(Component.m_237115_("second")),
                        this.second),
                o -> this.second = o);
    }

    public static NotEqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new NotEqualInteractionCondition(min, value);
    }

    /**
     * Wraps plain numbers in constant providers; whatever the parameter names say, min becomes the
     * first operand.
     */
    public static NotEqualInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.first.get(context);
        Number min = this.second.get(context);
        // A null from either provider fails the check, so a missing value never counts as
        // different. The temporary equal condition is built only to reach its helper, which reads
        // none of its fields. For example, Integer 1 against Double 1.0 passes, because the boxed
        // equals sees different types.
        return value != null && min != null && !new EqualInteractionCondition(this.first, this.second).equals(value, min);
    }
}
