/*
 * Describes a sprite as a resource plus a colour and a 3D offset, which default to white and a
 * zero vector. CODEC accepts either the full object or a bare resource. LIST_CODEC accepts either
 * a single sprite or a list. When encoding, both codecs always write the full object and the list
 * form.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.awt.Color;
import java.util.List;
import java.util.function.Function;

import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public record RenderableSprite(ResourceWithFallback resource, Color color, Vector3f offset) {

    public static final Codec<RenderableSprite> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceWithFallback.CODEC.fieldOf("resource").forGetter(RenderableSprite::resource),
            PixelmonCodecs.COLOR_CODEC.optionalFieldOf("color", Color.WHITE).forGetter(RenderableSprite::color),
            ExtraCodecs.f_252432_.optionalFieldOf("offset", new Vector3f()).forGetter(RenderableSprite::offset)
    ).apply(instance, RenderableSprite::new));

    /**
     * A bare resource decodes through the one-argument constructor with default colour and offset;
     * encoding always picks the left, full-object form.
     */
    public static final Codec<RenderableSprite> CODEC = Codec.either(DIRECT_CODEC, ResourceWithFallback.CODEC).xmap(either -> either.map(Function.identity(), RenderableSprite::new), Either::left);

    /**
     * A single sprite decodes as a one-element list; encoding always writes the right side, the
     * list.
     */
    public static final Codec<List<RenderableSprite>> LIST_CODEC = Codec.either(CODEC, CODEC.listOf()).xmap(
            either -> either.map(List::of, Function.identity()),
            Either::right
    );

    public RenderableSprite(ResourceWithFallback resource) {
        this(resource, Color.WHITE, new Vector3f());
    }

    public RenderableSprite(ResourceWithFallback resource, Color color) {
        this(resource, color, new Vector3f());
    }

    public RenderableSprite(ResourceWithFallback resource, Vector3f offset) {
        this(resource, Color.WHITE, offset);
    }
}
