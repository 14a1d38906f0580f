// Stand-in for Minecraft's OreConfiguration: plain (ore vein settings; no ore is generated here).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class OreConfiguration implements FeatureConfiguration {
    /**
     * Encodes a bare size, not Minecraft's targets, size and discard chance.
     */
    public static final Codec<OreConfiguration> f_67837_ = Codec.INT.xmap(OreConfiguration::new, config -> config.f_67839_);

    public final int f_67839_;

    public OreConfiguration(int size) {
        this.f_67839_ = size;
    }
}
