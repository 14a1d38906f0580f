// Stand-in for Minecraft's HeightProvider: plain (picks a height; here always a fixed absolute height read as a number).
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    /**
     * Bare integers only; Minecraft's also reads anchors and typed providers.
     */
    public static final Codec<HeightProvider> f_161970_ = Codec.INT.xmap(HeightProvider::constant, provider -> provider.m_213859_(null, null));

    private static HeightProvider constant(int y) {
        return new HeightProvider() {
            @Override
            public int m_213859_(RandomSource random, WorldGenerationContext context) {
                return y;
            }
        };
    }

    public abstract int m_213859_(RandomSource random, WorldGenerationContext context);
}
