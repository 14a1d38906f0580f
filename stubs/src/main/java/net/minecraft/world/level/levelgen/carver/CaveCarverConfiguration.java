// Stand-in for Minecraft's CaveCarverConfiguration: plain (cave carver settings; nothing is carved here).
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

public class CaveCarverConfiguration extends CarverConfiguration {
    public static final Codec<CaveCarverConfiguration> f_159154_ = Codec.FLOAT.fieldOf("probability").xmap(CaveCarverConfiguration::new, config -> config.f_159088_).codec();

    public CaveCarverConfiguration(float probability) {
        super(probability);
    }
}
