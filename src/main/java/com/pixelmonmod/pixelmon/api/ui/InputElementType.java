/*
 * Registry entry describing one kind of input element: the codec that serializes it, plus optional
 * data holding the value type as a type token and a constructor that builds the input from a value
 * and a label. Identity is decided by the codec alone, so an instance built from nothing but a
 * codec can be used to find the registered entry, as InputType does.
 */
package com.pixelmonmod.pixelmon.api.ui;

import com.google.common.reflect.TypeToken;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;

public record InputElementType<T extends InputType<?>>(Codec<T> codec,
                                                       Data<?, ?> data) {
    /**
     * Records the value class as a type token next to the constructor.
     */
    public <A extends InputType<B>, B> InputElementType(Codec<T> codec, Class<B> clazz, BiFunction<B, Component, A> constructor) {
        this(codec, new Data<>(TypeToken.of(clazz), constructor));
    }

    @SuppressWarnings("unchecked")
    public <A extends InputType<B>, B> InputElementType(Codec<T> codec, Type type, BiFunction<B, Component, A> constructor) {
        this(codec, new Data<>((TypeToken<B>) TypeToken.of(type), constructor));
    }

    /**
     * Leaves data null, so such an instance only works as a lookup key and construct must not be
     * called on it.
     */
    public InputElementType(Codec<T> codec) {
        this(codec, null);
    }

    private static <A, T> BiFunction<A, Component, DataProviderInputType<DataProvider<T>>> dataProviderConstructor(Class<A> b) {
        return (a, component) -> DataProviderInputType.of(null, null, null);
    }

    /**
     * Delegates to the stored data and casts the result to whatever input type the caller expects,
     * so a mismatch surfaces only where the result is used.
     */
    public <A extends InputType<B>, B> A construct(B value, Component label) {
        return (A)this.data.construct(value, label);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final InputElementType<?> that = (InputElementType<?>)o;
        return Objects.equals(this.codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.codec);
    }

    public record Data<T extends InputType<A>, A>(TypeToken<A> typeToken, BiFunction<A, Component, T> constructor) {
        /**
         * The cast to the constructor's parameter type is unchecked, so a value of the wrong type
         * fails only inside the constructor.
         */
        public T construct(Object data, Component component) {
            return this.constructor.apply((A)data, component);
        }
    }
}
