/*
 * Checks whether a provided string equals any string resolved from a list of providers. The value
 * and the list are fixed at construction and encoded under "value" and "list". fits resolves the
 * value first, then walks the list in order and stops at the first exact, case-sensitive match.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;

import java.util.List;

/**
 * Matches when a string matches any of the other provided strings in the list.
 *
 * Returns false when the value is null or no list entry matches; null list entries are skipped.
 */
public class StringListContainsInteractionCondition implements InteractionCondition {

    /**
     * The list field encodes each entry with the same string provider codec as the single value.
     */
    public static final Codec<StringListContainsInteractionCondition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(DataProvider.stringCodec()
                    .fieldOf("value")
                    .forGetter(o -> o.value),
                    DataProvider.stringCodec()
                            .listOf()
                            .fieldOf("list")
                            .forGetter(o -> o.list))
                    .apply(instance, StringListContainsInteractionCondition::new));

    protected final DataProvider<String> value;
    /**
     * Order only affects how soon fits can stop, because each entry is resolved against the
     * context during the walk.
     */
    protected final List<DataProvider<String>> list;

    protected StringListContainsInteractionCondition(DataProvider<String> value, List<DataProvider<String>> list) {
        this.value = value;
        this.list = list;
    }

    public static StringListContainsInteractionCondition of(DataProvider<String> value, List<DataProvider<String>> list) {
        return new StringListContainsInteractionCondition(value, list);
    }

    /**
     * Each literal becomes its own constant provider, in list order, inside a new list, so later
     * changes to the passed list do not reach the condition.
     */
    public static StringListContainsInteractionCondition of(String value, List<String> list) {
        List<DataProvider<String>> converted = Lists.newArrayList();
        for (String string : list) {
            converted.add(ConstantStringDataProvider.of(string));
        }
        return of(ConstantStringDataProvider.of(value), converted);
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        String value = this.value.get(context);
        // Without a value there is nothing to match, so the list is not resolved at all.
        if (value == null) {
            return false;
        }
        for (DataProvider<String> dataProvider : this.list) {
            String data = dataProvider.get(context);
            // An entry that resolves to null is skipped rather than ending the search.
            if (data == null) {
                continue;
            }
            if (value.equals(data)) {
                return true;
            }
        }
        // Reached when the list is empty or no entry matched. For value "red" with entries "blue",
        // null and "Red", the result is false: the null is skipped and the comparison counts case.
        return false;
    }
}
