// Stand-in for Minecraft's CaveWorldCarver: plain (the cave carver; nothing is carved here).
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

public class CaveWorldCarver extends WorldCarver<CaveCarverConfiguration> {
    public CaveWorldCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }
}
