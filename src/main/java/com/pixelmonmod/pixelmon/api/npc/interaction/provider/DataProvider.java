/*
 * Defines a source that computes a value of type T from an InteractionContext, along with codecs
 * that serialise providers through the data provider type registry. Each provider names its own
 * codec, and the registry keys that codec once it is wrapped in a DataProviderType. The number,
 * boolean and string codecs also accept a bare literal and wrap it in a constant provider.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.BuildableDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface DataProvider<T>
{
    default ResourceLocation getKey()
    {
        // DataProviderType equality and hash use only the codec, so the String.class argument does
        // not change which entry this wrapper equals.
        return PixelmonRegistry.getDataProviderTypes().getKey(new DataProviderType<>(this.codec(), String.class));
    }

    /**
     * Gets the codec for this data provider; necessary for serialisation and deserialisation.
     *
     * @return A {@link Codec<DataProvider>} providing the serialisation and deserialisation management for this
     * data provider.
     */
    Codec<? extends DataProvider<T>> codec();

    /**
     * Provides the data given the specified context.
     *
     * @param context The interaction context at the time of the event.
     * @return The provided data for the specified context, or null.
     */
    @Nullable
    T get(InteractionContext context);

    default List<InputType<?>> inputTypes() { return Collections.emptyList(); }

    default DataProvider<T> fill(List<InputType<?>> inputTypes) { return this; }

    static <A extends DataProvider<B>, B> Codec<A> codec(Class<B> allowedType)
    {
        // On encode, the provider's own codec is wrapped in a DataProviderType so the registry
        // codec can write its key. On decode, the key is read back to a registered type and that
        // type's codec is cast to A.
        return PixelmonRegistry.getDataProviderTypes().getCodec().dispatch(provider -> new DataProviderType<>(provider.codec(), allowedType), type -> (Codec<A>) type.codec());
    }

    static <A extends DataProvider<B>, B extends List<C>, C> Codec<A> listCodec(Class<C> allowedType)
    {
        // Uses a plain string as the discriminator. Encoding writes the registry key of a
        // List-typed wrapper around the provider's codec, and decoding parses that text with
        // ResourceLocationHelper.of to fetch the registered codec.
        return Codec.STRING.dispatch(dataProvider -> PixelmonRegistry.getDataProviderTypes().getKey(new DataProviderType<>(dataProvider.codec(), List.class)).toString(), dataProvider -> (Codec<A>) PixelmonRegistry.getDataProviderTypes().getValue(ResourceLocationHelper.of(dataProvider)).codec());
    }

    static Codec<DataProvider<Number>> numberCodec()
    {
        // Tries the full provider form first and falls back to a bare number, so 5 decodes as
        // ConstantNumberDataProvider.of(5). Encoding always takes the left side, so even a
        // constant is written in provider form.
        return Codec.either(codec(Number.class), PixelmonCodec.NUMBER).xmap(either -> {
            if (either.left().isPresent()) {
                return either.left().get();
            } else if (either.right().isPresent()) {
                return ConstantNumberDataProvider.of(either.right().get());
            }
            return null;
        }, Either::left);
    }

    static Codec<DataProvider<Boolean>> booleanCodec()
    {
        return Codec.either(codec(Boolean.class), Codec.BOOL).xmap(either -> {
            if (either.left().isPresent()) {
                return either.left().get();
            } else if (either.right().isPresent()) {
                return ConstantBooleanDataProvider.of(either.right().get());
            }
            return null;
        }, Either::left);
    }

    static Codec<DataProvider<String>> stringCodec()
    {
        return Codec.either(codec(String.class), Codec.STRING).xmap(either -> {
            if (either.left().isPresent()) {
                return either.left().get();
            } else if (either.right().isPresent()) {
                return ConstantStringDataProvider.of(either.right().get());
            }
            return null;
        }, Either::left);
    }

    static <T> BuildableDataProvider.Builder<T> builder(Class<T> type)
    {
        return BuildableDataProvider.builder();
    }
}
