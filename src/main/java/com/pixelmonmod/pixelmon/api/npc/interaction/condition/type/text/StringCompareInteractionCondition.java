/*
 * Decides whether two string providers resolve to exactly equal text for an interaction context,
 * with letter case counting. The codec stores the providers as "first" and "second". The
 * constructor exposes both as editable variables whose setters replace the fields that fits reads.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;

/**
 * Matches when a provided string is the same as the other
 *
 * Will return false when one of the providers returns null
 */
public class StringCompareInteractionCondition extends MutableInteractionCondition {

    /**
     * Decoding goes through the protected constructor, so the variables are registered for decoded
     * instances too.
     */
    public static final Codec<StringCompareInteractionCondition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(DataProvider.stringCodec()
                    .fieldOf("first")
                    .forGetter(o -> o.first),
                    DataProvider.stringCodec()
                            .fieldOf("second")
                            .forGetter(o -> o.second))
                    .apply(instance, StringCompareInteractionCondition::new));

    protected DataProvider<String> first;
    protected DataProvider<String> second;

    protected StringCompareInteractionCondition(DataProvider<String> first, DataProvider<String> second) {
        // The supplier passed up creates a new condition over two fresh constant providers rather
        // than reusing the given ones.
        super(CODEC, () -> new StringCompareInteractionCondition(ConstantStringDataProvider.of(""), ConstantStringDataProvider.of("")));
        this.first = first;
        this.second = second;
        // The labels use translation keys specific to this condition, and the setter lambdas
        // overwrite the fields when a value is edited.
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("npc.interaction.condition.string_compare.first"), first), o -> this.first = o);
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("npc.interaction.condition.string_compare.second"), second), o -> this.second = o);
    }

    public static StringCompareInteractionCondition of(DataProvider<String> first, DataProvider<String> second) {
        return new StringCompareInteractionCondition(first, second);
    }

    /**
     * Wraps both literals in constant providers.
     */
    public static StringCompareInteractionCondition of(String first, String second) {
        return of(ConstantStringDataProvider.of(first), ConstantStringDataProvider.of(second));
    }

    @Override
    public boolean fits(InteractionContext context) {
        // If either side resolves to null, the condition does not fit.
        if (first.get(context) == null || second.get(context) == null) {
            return false;
        }
        // String.equals compares case, so "Ash" against "ASH" gives false while "Ash" against
        // "Ash" gives true.
        return first.get(context).equals(second.get(context));
    }
}
