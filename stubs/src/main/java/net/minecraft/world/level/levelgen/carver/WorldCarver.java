// Stand-in for Minecraft's WorldCarver: plain (a cave carver kind and its settings codec; nothing is carved here).
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

public abstract class WorldCarver<C extends CarverConfiguration> {
    private final Codec<C> configCodec;

    public WorldCarver(Codec<C> configCodec) {
        this.configCodec = configCodec;
    }
}
