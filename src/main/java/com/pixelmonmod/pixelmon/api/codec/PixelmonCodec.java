package com.pixelmonmod.pixelmon.api.codec;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.entity.EntityDimensions;

/**
 * Shared codecs for plain value types.
 */
public class PixelmonCodec {
    /**
     * Any JSON number. Whole numbers that fit an int read as Integer, everything else as Double.
     */
    public static final Codec<Number> NUMBER = Codec.DOUBLE.xmap(PixelmonCodec::narrow, Number::doubleValue);

    /**
     * Entity size: {"width": 0.6, "height": 1.8, "fixed": false} ("fixed" may be left out).
     */
    public static final Codec<EntityDimensions> DIMENSIONS_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("width").forGetter(d -> d.f_20377_),
            Codec.FLOAT.fieldOf("height").forGetter(d -> d.f_20378_),
            Codec.BOOL.optionalFieldOf("fixed", false).forGetter(d -> d.f_20379_)
    ).apply(instance, EntityDimensions::new));

    private static Number narrow(Double value) {
        double d = value;
        if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
            return (int) d;
        }
        return d;
    }
}
