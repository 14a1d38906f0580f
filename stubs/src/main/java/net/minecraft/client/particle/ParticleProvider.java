// Stand-in for Minecraft's client ParticleProvider: plain (makes a particle of one type at a place).
package net.minecraft.client.particle;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    @Nullable
    Particle m_6966_(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);

    public interface Sprite<T extends ParticleOptions> {
        @Nullable
        TextureSheetParticle m_272232_(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
    }
}
