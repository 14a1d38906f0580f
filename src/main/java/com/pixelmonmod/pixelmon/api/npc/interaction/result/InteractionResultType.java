package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * A registrable interaction result type pairing the result's codec with a supplier of default instances.
 * Types are compared by codec only.
 *
 * @param <A> the class of the result
 */
public record InteractionResultType<A extends InteractionResult>(Codec<A> codec, Supplier<A> defaultSupplier) {
    public InteractionResultType(Codec<A> codec, A defaultValue) {
        // Every call returns the same shared instance, so the default value must not be mutated.
        this(codec, () -> defaultValue);
    }

    public InteractionResultType(Codec<A> codec) {
        // A null supplier result makes InteractionResult.from fall back to an empty result.
        this(codec, () -> null);
    }

    public static <A extends Codec<B>, B extends InteractionResult> InteractionResultType<B> of(A codec, Supplier<B> defaultValue) {
        return new InteractionResultType<>(codec, defaultValue);
    }

    /**
     * The supplier is ignored, so two types with the same codec are equal even with different
     * defaults; this is what lets the dispatch codec rebuild a type from a codec alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractionResultType<?> that = (InteractionResultType<?>) o;
        return Objects.equals(this.codec, that.codec());
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec);
    }
}
