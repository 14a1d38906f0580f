/*
 * Defines codecs for a colour, a three-component vector and a time unit. It also holds a
 * name-to-codec table that stays empty until init fills it.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.awt.Color;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public class PixelmonCodecs {
    // in r, g, b, a
    public static final Codec<Color> COLOR_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                            Codec.intRange(0, 255).fieldOf("red").forGetter(Color::getRed),
                            Codec.intRange(0, 255).fieldOf("green").forGetter(Color::getGreen),
                            Codec.intRange(0, 255).fieldOf("blue").forGetter(Color::getBlue),
                            Codec.intRange(0, 255).fieldOf("alpha").forGetter(Color::getAlpha)
                    )
                    .apply(instance, (r, g, b, a) -> new Color(r, g, b, a))
    );

    /**
     * Reads either a value the left codec turns into a Vector3f or a single float spread to all
     * three axes, so 2.5 becomes (2.5, 2.5, 2.5); encoding always writes the left form.
     */
    public static final Codec<Vector3f> OPTIONAL_DIMENSIONS_CODEC = Codec.either(ExtraCodecs.f_252432_, Codec.FLOAT).xmap(either -> {
        if (either.left().isPresent()) {
            return either.left().get();
        } else if (either.right().isPresent()) {
            Float val = either.right().get();
            return new Vector3f(val, val, val);
        } else {
            return null;
        }
    }, Either::left);

    /**
     * Decoding upper-cases the text with the root locale before valueOf, so "seconds" yields
     * SECONDS, while an unknown name makes valueOf throw; encoding writes the constant name.
     */
    public static final Codec<TimeUnit> TIME_UNIT = Codec.STRING.xmap(s -> TimeUnit.valueOf(s.toUpperCase(Locale.ROOT)), Enum::name);

    /**
     * Being a BiMap, it also maps a codec instance back to its type name.
     */
    public static final BiMap<String, Codec<?>> CODECS = HashBiMap.create();

    public static void init() {
        CODECS.put("int", Codec.INT);
        CODECS.put("float", Codec.FLOAT);
        CODECS.put("float_array", Codec.FLOAT.listOf());
    }
}
