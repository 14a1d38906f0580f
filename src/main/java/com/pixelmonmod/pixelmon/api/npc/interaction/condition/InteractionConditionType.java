/*
 * A registry entry for a kind of condition, pairing its codec with a supplier of a default
 * instance. Equality and hash use only the codec, so a type rebuilt from a condition's codec
 * matches the registered one whatever its supplier.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.function.Supplier;

public record InteractionConditionType<A extends InteractionCondition>(Codec<A> codec, Supplier<A> defaultSupplier) {

    public InteractionConditionType(Codec<A> codec, A defaultValue){
        this(codec, () -> defaultValue);
    }

    public InteractionConditionType(Codec<A> codec){
        // With no default given, the supplier yields null.
        this(codec, () -> null);
    }

    public static <A extends Codec<B>, B extends InteractionCondition> InteractionConditionType<B> of(A codec, Supplier<B> defaultValue){
        return new InteractionConditionType<>(codec, defaultValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractionConditionType<?> that = (InteractionConditionType<?>) o;
        return Objects.equals(codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec);
    }
}
