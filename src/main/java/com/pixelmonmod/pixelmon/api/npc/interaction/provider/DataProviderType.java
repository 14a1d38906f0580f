package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.google.common.reflect.TypeToken;
import com.mojang.serialization.Codec;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A type (family) of data providers. Used to distinguish providers from one another, as well as overcome Java's
 * generic erasure to be able to use the same provider for data of differing types.
 *
 * @param codec A {@link Codec} providing the serialisation and deserialisation.
 * @param typeToken A {@link TypeToken} type token that is used to perform any type fitting and inference on the provider's contents.
 *
 * @param <A> The DataProvider class.
 * @param <B> The type of data T that the condition uses. For example: {@link Number}, {@link String}, {@link ItemStack}.
 */
public record DataProviderType<A extends DataProvider<B>, B>(Codec<A> codec, TypeToken<B> typeToken, Supplier<A> defaultValueSupplier)
{

    /**
     * Accepts a raw Type and converts it with TypeToken.of.
     */
    public DataProviderType(Codec<A> codec, Type type, Supplier<A> defaultValueSupplier)
    {
        this(codec, (TypeToken<B>) TypeToken.of(type), defaultValueSupplier);
    }

    /**
     * The same default instance is returned on every call to the supplier.
     */
    public DataProviderType(Codec<A> codec, TypeToken<B> typeToken, A defaultValue)
    {
        this(codec, typeToken, () -> defaultValue);
    }

    /**
     * Types made this way have no default, so the supplier yields null.
     */
    public DataProviderType(Codec<A> codec, Type type)
    {
        this(codec, type, () -> null);
    }

    /**
     * Shortcut factories for common data types. Each one pins the token to the named class and
     * wraps the given default in a supplier.
     */
    public static <A extends DataProvider<B>, B> DataProviderType<A, B> string(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, String.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> number(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, Number.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> bool(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, Boolean.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> itemStack(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, ItemStack.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> player(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, ServerPlayer.class, () -> defaultValue);
    }

    public static <A extends DataProvider<B>, B> DataProviderType<A, B> blockState(Codec<A> codec, A defaultValue)
    {
        return new DataProviderType<>(codec, BlockState.class, () -> defaultValue);
    }

    /**
     * Equality and hashing use only the codec, so two types with the same codec but different data
     * classes are equal. Key lookups that build a type from a provider's codec depend on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || this.getClass() != o.getClass()) return false;

        DataProviderType<?, ?> that = (DataProviderType<?, ?>) o;
        return Objects.equals(this.codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec);
    }
}
