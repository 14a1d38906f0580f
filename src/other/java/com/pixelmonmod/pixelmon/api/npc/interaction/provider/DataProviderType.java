/*
 * Describes one kind of DataProvider with three parts: the codec that serializes it, a TypeToken
 * for the value type B it yields, and a supplier of a default provider. The secondary constructors
 * and the string, number, bool and itemStack factories build the token from a raw Type and wrap a
 * fixed default in a supplier. Equality and hashing look only at the codec, so two instances with
 * the same codec are equal whatever their token or default.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.google.common.reflect.TypeToken;
import com.mojang.serialization.Codec;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

public record DataProviderType<A extends DataProvider<B>, B>(Codec<A> codec, TypeToken<B> typeToken, Supplier<A> defaultValueSupplier) {

    @SuppressWarnings("unchecked")
    public DataProviderType(Codec<A> codec, Type type, Supplier<A> defaultValueSupplier) {
        // The cast is unchecked; nothing here verifies that type corresponds to B.
        this(codec, (TypeToken<B>) TypeToken.of(type), defaultValueSupplier);
    }

    public DataProviderType(Codec<A> codec, TypeToken<B> typeToken, A defaultValue) {
        this(codec, typeToken, () -> defaultValue);
    }

    public DataProviderType(Codec<A> codec, Type type) {
        // With no default given, the supplier yields null.
        this(codec, type, () -> null);
    }

    /**
     * Each factory fixes the token's class: String, Number, Boolean or ItemStack. Matching it to B
     * is left to the caller, so number() reports Number even when B is Integer.
     */
    public static <A extends DataProvider<B>, B> DataProviderType<A, B> string(Codec<A> codec, A defaultValue) {
        return new DataProviderType<>(codec, String.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> number(Codec<A> codec, A defaultValue) {
        return new DataProviderType<>(codec, Number.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> bool(Codec<A> codec, A defaultValue) {
        return new DataProviderType<>(codec, Boolean.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> itemStack(Codec<A> codec, A defaultValue) {
        return new DataProviderType<>(codec, ItemStack.class, () -> defaultValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DataProviderType<?, ?> that = (DataProviderType<?, ?>) o;
        // Compares codecs with Objects.equals; typeToken and defaultValueSupplier are ignored.
        return Objects.equals(this.codec, that.codec);
    }

    @Override
    public int hashCode() {
        // Hashes the codec alone, which keeps hashCode consistent with equals.
        return Objects.hash(this.codec);
    }
}
