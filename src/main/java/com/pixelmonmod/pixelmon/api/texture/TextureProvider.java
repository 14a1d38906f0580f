/*
 * Defines a serializable, editable source of texture locations, with one implementation per kind.
 * CODEC writes a string type key and then the provider's own fields. The key is found by asking
 * the provider registry for the entry whose codec matches codec(). A bare string is also accepted
 * on read and becomes a fallback resource provider.
 */
package com.pixelmonmod.pixelmon.api.texture;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.texture.type.FallbackTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.PlayerSkinURLTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.URLTextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.resources.ResourceLocation;

public interface TextureProvider {

    /**
     * The key lookup wraps codec() in a throwaway TextureProviderType, which matches the
     * registered entry because that record compares codecs only.
     */
    Codec<TextureProvider> DIRECT_CODEC = Codec.STRING.dispatch(
            textureProvider -> PixelmonRegistry.getTextureProviders().getKey(new TextureProviderType<>(textureProvider.codec())).toString(),
            textureProvider -> PixelmonRegistry.getTextureProviders().getValue(ResourceLocationHelper.of(textureProvider)).codec());

    /**
     * Decoding tries DIRECT_CODEC first and then a plain string such as a resource location,
     * applying ensureTexture() to it. Encoding always goes through Either::left, so a provider
     * read from a string is written back in the dispatched form.
     */
    Codec<TextureProvider> CODEC = Codec.either(
            DIRECT_CODEC,
            Codec.STRING.xmap(
                    s -> TextureProvider.resource(ResourceWithFallback.from(ResourceLocationHelper.of(s)).ensureTexture()),
                    textureProvider -> textureProvider.getTexture().toString()))
            .xmap(
                    either -> {
                        if (either.left().isPresent()) {
                            return either.left().get();
                        } else if (either.right().isPresent()) {
                            return either.right().get();
                        } else {
                            return null;
                        }
                    },
                    Either::left
            );

    /**
     * Must equal the codec registered for this provider kind, or the key lookup in DIRECT_CODEC
     * cannot find it.
     */
    Codec<? extends TextureProvider> codec();

    ResourceLocation getTexture();

    default boolean usingFallback() {
        return false;
    }

    default boolean isNone() {
        return false;
    }

    /**
     * Implementations here add labelled edit boxes and report each edit as a newly built provider
     * through updateHandler, leaving this record unchanged.
     */
    void addScreenButtons(Font font, GridLayout.RowHelper rowHelper, Consumer<TextureProvider> updateHandler);

    static TextureProvider url(String url, ResourceLocation targetLocation) {
        return new URLTextureProvider(url, targetLocation);
    }

    static TextureProvider playerSkinURL(String url, ResourceLocation targetLocation) {
        return new PlayerSkinURLTextureProvider(url, targetLocation);
    }

    static TextureProvider resource(ResourceWithFallback target) {
        return new FallbackTextureProvider(target);
    }

    static TextureProvider resource(ResourceLocation target) {
        return new FallbackTextureProvider(ResourceWithFallback.from(target));
    }

    /**
     * Unlike the string branch of CODEC, this does not call ensureTexture() on the parsed
     * location.
     */
    static TextureProvider resource(String target) {
        return new FallbackTextureProvider(ResourceWithFallback.from(ResourceLocationHelper.of(target)));
    }

}
