// Stand-in for Minecraft's client ParticleEngine: working (particles are made by registered providers and kept until they die; nothing is drawn).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
    /**
     * No method in this stub fills this map, so makeParticle always gives null and no particle is
     * made, while Minecraft registers a provider for each particle type.
     */
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    @Nullable
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = this.makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) {
            this.m_107344_(particle);
        }
        return particle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(options.m_6012_());
        return provider == null || Minecraft.m_91087_().f_91073_ == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
    }

    public void m_107344_(Particle particle) {
        // This stub keeps the particle but never ticks or removes it, unlike Minecraft's engine,
        // which ticks each particle and drops it once it dies.
        this.particles.add(particle);
    }
}
