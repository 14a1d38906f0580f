// Stand-in for Minecraft's TrunkPlacerType: plain (names a trunk placer and its codec for the registry).
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.Codec;

public class TrunkPlacerType<P extends TrunkPlacer> {
    /**
     * Decodes every input to null in this stub, unlike Minecraft's.
     */
    public static final TrunkPlacerType<TrunkPlacer> f_70319_ = new TrunkPlacerType<>(Codec.unit(() -> null));

    private final Codec<P> codec;

    public TrunkPlacerType(Codec<P> codec) {
        this.codec = codec;
    }

}
