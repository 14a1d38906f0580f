package com.pixelmonmod.pixelmon.api.codec;

import com.google.gson.internal.LazilyParsedNumber;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.entity.EntityDimensions;

/**
 * Shared codecs for plain value types.
 */
public class PixelmonCodec {
    /**
     * Any number, kept as the ops read it (from JSON, gson's lazily parsed number). A number of other data (NBT keeps
     * it as a double) reads as a lazily parsed number of its shortest text, so a saved 5 still equals a level of 5.
     */
    public static final Codec<Number> NUMBER = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Number, T>> decode(DynamicOps<T> ops, T input) {
            // An NBT 5.0 narrows to int 5 and becomes "5", so it equals a JSON 5. 2.5 stays "2.5",
            // and 3.0E9 is outside int range so it stays "3.0E9".
            return ops.getNumberValue(input).map(number -> Pair.of(number instanceof LazilyParsedNumber ? number : new LazilyParsedNumber(narrow(number.doubleValue()).toString()), ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Number input, DynamicOps<T> ops, T prefix) {
            // The number is written as given, so decoding it may return a different Number class.
            return ops.mergeToPrimitive(prefix, ops.createNumeric(input));
        }
    };

    /**
     * Entity size: {"width": 0.6, "height": 1.8, "fixed": false} ("fixed" may be left out).
     */
    public static final Codec<EntityDimensions> DIMENSIONS_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("width").forGetter(d -> d.f_20377_),
            Codec.FLOAT.fieldOf("height").forGetter(d -> d.f_20378_),
            Codec.BOOL.optionalFieldOf("fixed", false).forGetter(d -> d.f_20379_)
    ).apply(instance, EntityDimensions::new));

    /**
     * Only whole values within int range become int. NaN and the infinities stay double, and -0.0
     * becomes 0.
     */
    private static Number narrow(Double value) {
        double d = value;
        if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
            return (int) d;
        }
        return d;
    }
}
