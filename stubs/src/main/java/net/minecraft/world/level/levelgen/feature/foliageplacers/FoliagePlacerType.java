// Stand-in for Minecraft's FoliagePlacerType: plain (names a foliage placer and its codec for the registry).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;

public class FoliagePlacerType<P extends FoliagePlacer> {
    /**
     * Decodes to null here; Minecraft's types decode real placers.
     */
    public static final FoliagePlacerType<FoliagePlacer> f_68594_ = new FoliagePlacerType<>(Codec.unit(() -> null));

    private final Codec<P> codec;

    public FoliagePlacerType(Codec<P> codec) {
        this.codec = codec;
    }

}
