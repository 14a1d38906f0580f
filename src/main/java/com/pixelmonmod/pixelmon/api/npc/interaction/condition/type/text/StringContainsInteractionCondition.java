/*
 * Checks whether one provided string contains another as a contiguous, case-sensitive substring.
 * The condition is immutable: both providers are fixed at construction and encoded under "text"
 * and "sub_text". Each provider is resolved once per call to fits.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;

/**
 * Matches when a provided string contains an other string
 * Is case-sensitive.
 *
 * Will return false when one of the providers returns null
 */
public class StringContainsInteractionCondition implements InteractionCondition {

    /**
     * Field names in serialized data are "text" and "sub_text", and decoding calls the protected
     * constructor.
     */
    public static final Codec<StringContainsInteractionCondition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(DataProvider.stringCodec()
                    .fieldOf("text")
                    .forGetter(o -> o.text),
                    DataProvider.stringCodec()
                            .fieldOf("sub_text")
                            .forGetter(o -> o.subText))
                    .apply(instance, StringContainsInteractionCondition::new));

    protected final DataProvider<String> text;
    protected final DataProvider<String> subText;

    protected StringContainsInteractionCondition(DataProvider<String> text, DataProvider<String> subText) {
        this.text = text;
        this.subText = subText;
    }

    public static StringContainsInteractionCondition of(DataProvider<String> text, DataProvider<String> subText) {
        return new StringContainsInteractionCondition(text, subText);
    }

    /**
     * Convenience overload that wraps both literals in constant providers.
     */
    public static StringContainsInteractionCondition of(String text, String subText) {
        return of(ConstantStringDataProvider.of(text), ConstantStringDataProvider.of(subText));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Each provider is resolved once and kept in a local, so the null check and the search use
        // the same values.
        String text = this.text.get(context);
        String subText = this.subText.get(context);
        // Either side missing means no match, rather than an exception from contains.
        if (text == null || subText == null) {
            return false;
        }
        // For example, text "great ball" with sub text "ball" fits, but with sub text "Ball" it
        // does not.
        return text.contains(subText);
    }
}
