/*
 * Decides whether two number sources give the same value for an interaction context. The codec
 * reads the fields "first" and "second" into providers, and the constructor stores them and
 * registers each as an editable variable whose setter lambda reassigns the field. fits asks both
 * providers for their numbers on every call, so edits and context changes take effect at once.
 * Non-null pairs go to equals, which treats gson's lazily parsed numbers specially and otherwise
 * relies on the boxed numbers' own equality.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math;

import com.google.gson.internal.LazilyParsedNumber;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;

public class EqualInteractionCondition extends MutableInteractionCondition {

    /**
     * Both fields are required when decoding, and the getters read the current fields, so encoding
     * after an edit writes the edited providers.
     */
    public static final Codec<EqualInteractionCondition> CODEC = RecordCodecBuilder
            .<EqualInteractionCondition>create(
                    instance -> instance.<DataProvider<Number>, DataProvider<Number>>group(
                            DataProvider.numberCodec().fieldOf("first")
                                    .forGetter(o -> o.first),
                            DataProvider.numberCodec().fieldOf("second")
                                    .forGetter(o -> o.second)
                    ).apply(instance, EqualInteractionCondition::new));
    protected DataProvider<Number> first;
    protected DataProvider<Number> second;

    protected EqualInteractionCondition(DataProvider<Number> first, DataProvider<Number> second) {
        // Passes the codec and a supplier that builds a fresh instance with both sides set to
        // constant 0.
        super(CODEC, () -> of(0, 0));
        this.first = first;
        this.second = second;
        // The setter lambdas write straight into the fields, which is why first and second are not
        // final.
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

    public static EqualInteractionCondition of(DataProvider<Number> min, DataProvider<Number> value) {
        return new EqualInteractionCondition(min, value);
    }

    public static EqualInteractionCondition of(Number min, Number value) {
        return of(ConstantNumberDataProvider.of(min), ConstantNumberDataProvider.of(value));
    }

    @Override
    public boolean fits(InteractionContext context) {
        Number value = this.first.get(context);
        Number min = this.second.get(context);
        // A null from either provider makes the condition fail before equals is reached; with
        // constants 3 and 3 the result is true.
        return value != null && min != null && equals(value, min);
    }
    
    /**
     * Two boxed numbers of the same type compare by value; an Integer against a Double returns
     * false, because mixed pairings are handled only when a lazily parsed number is involved.
     */
    public boolean equals(Number first, Number second) {
        // Compares gson's lazily parsed numbers with boxed numbers; other pairings use the numbers' own equals
        if (first instanceof LazilyParsedNumber && second instanceof LazilyParsedNumber) {
            // Two lazy numbers compare by their text, so "1.0" and "1" are unequal even though
            // they denote the same value.
            return first.toString().equals(second.toString());
        }
        // This check and the ones below it convert both sides to the boxed partner's primitive
        // type, so lazy "7" against Integer 7 compares 7 == 7 and gives true.
        if (first instanceof LazilyParsedNumber lazy && second instanceof Integer) {
            return lazy.intValue() == second.intValue();
        }
        if (first instanceof Integer && second instanceof LazilyParsedNumber lazy) {
            return first.intValue() == lazy.intValue();
        }
        if (first instanceof LazilyParsedNumber lazy && second instanceof Double) {
            return lazy.doubleValue() == second.doubleValue();
        }
        if (first instanceof Double && second instanceof LazilyParsedNumber lazy) {
            return first.doubleValue() == lazy.doubleValue();
        }
        if (first instanceof LazilyParsedNumber lazy && second instanceof Float) {
            return lazy.floatValue() == second.floatValue();
        }
        if (first instanceof Float && second instanceof LazilyParsedNumber lazy) {
            return first.floatValue() == lazy.floatValue();
        }
        if (first instanceof LazilyParsedNumber lazy && second instanceof Long) {
            return lazy.longValue() == second.longValue();
        }
        if (first instanceof Long && second instanceof LazilyParsedNumber lazy) {
            return first.longValue() == lazy.longValue();
        }
        // Reached when neither side is lazy, or when a lazy number meets a type not listed above,
        // such as Short. For plain boxed pairs this test depends on type, so Long 5 and Integer 5
        // are unequal.
        return first.equals(second);
    }
}
