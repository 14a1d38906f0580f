/*
 * Decides whether two string providers resolve, for a given interaction context, to text that is
 * equal when letter case is ignored. The codec reads and writes the two providers under "first"
 * and "second". The constructor registers each provider as an editable variable whose setter
 * replaces the matching field, so fits always compares the providers currently held.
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
 * Matches when a provided string is the same as the other when ignoring case.
 * Will return false when one of the providers returns null.
 *
 * @see StringCompareInteractionCondition
 */
public class StringCompareCaseInsensitiveInteractionCondition extends MutableInteractionCondition {

    /**
     * Both fields use the string provider codec, and decoding calls the protected constructor, so
     * decoded conditions get the same variable registration as ones made through of.
     */
    public static final Codec<StringCompareCaseInsensitiveInteractionCondition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(DataProvider.stringCodec()
                    .fieldOf("first")
                    .forGetter(o -> o.first),
                    DataProvider.stringCodec()
                            .fieldOf("second")
                            .forGetter(o -> o.second))
                    .apply(instance, StringCompareCaseInsensitiveInteractionCondition::new));

    protected DataProvider<String> first;
    protected DataProvider<String> second;

    protected StringCompareCaseInsensitiveInteractionCondition(DataProvider<String> first, DataProvider<String> second) {
        // The supplier passed up builds a separate condition comparing the constants "one" and
        // "two".
        super(CODEC, () -> of("one", "two"));
        this.first = first;
        this.second = second;
        // The input starts from the provider held at construction, and the lambda replaces the
        // field when the value is edited, which is why the fields are not final.
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("pixelmon.first"), this.first), o -> this.first = o);
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("pixelmon.second"), this.second), o -> this.second = o);
    }

    public static StringCompareCaseInsensitiveInteractionCondition of(DataProvider<String> first, DataProvider<String> second) {
        return new StringCompareCaseInsensitiveInteractionCondition(first, second);
    }

    /**
     * Convenience overload that wraps each literal in a constant provider.
     */
    public static StringCompareCaseInsensitiveInteractionCondition of(String first, String second) {
        return of(ConstantStringDataProvider.of(first), ConstantStringDataProvider.of(second));
    }

    @Override
    public boolean fits(InteractionContext context) {
        // A missing value on either side gives false rather than throwing.
        if (first.get(context) == null || second.get(context) == null) {
            return false;
        }
        // For example "Ash" and "aSH" fit, while "Ash" and "Ashe" do not.
        return first.get(context).equalsIgnoreCase(second.get(context));
    }

}
