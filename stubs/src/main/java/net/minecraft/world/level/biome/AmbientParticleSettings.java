// Stand-in for Minecraft's AmbientParticleSettings: plain (which particle drifts in the air and how often).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;

public class AmbientParticleSettings {
    /** Reads and writes the probability; the particle options are not kept by this stand-in. */
    public static final Codec<AmbientParticleSettings> f_47412_ = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("probability").forGetter(settings -> settings.probability)
    ).apply(instance, probability -> new AmbientParticleSettings(null, probability)));

    @Nullable
    private final ParticleOptions options;
    private final float probability;

    public AmbientParticleSettings(@Nullable ParticleOptions options, float probability) {
        this.options = options;
        this.probability = probability;
    }

    @Nullable
    public ParticleOptions m_47419_() {
        return this.options;
    }

    public boolean m_220402_(net.minecraft.util.RandomSource random) {
        return random.m_188501_() <= this.probability;
    }
}
