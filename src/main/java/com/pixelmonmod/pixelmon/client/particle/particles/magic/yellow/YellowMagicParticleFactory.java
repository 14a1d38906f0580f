/*
 * Turns YellowMagicParticleData into a YellowMagicParticle at the given position and velocity,
 * copying lifetime, tint and diameter from the data. It hands the sprite set given at construction
 * to the particle before returning it.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.magic.yellow;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class YellowMagicParticleFactory implements ParticleProvider<YellowMagicParticleData> {
    private final SpriteSet sprites;

    public YellowMagicParticleFactory(SpriteSet sprite) {
        this.sprites = sprite;
    }

    @Override
    @Nullable
    public Particle m_6966_(YellowMagicParticleData yellowMagicParticleData, ClientLevel world, double x, double y, double z, double xa, double ya, double za) {
        YellowMagicParticle yellowMagicParticle = new YellowMagicParticle(world, x, y, z, yellowMagicParticleData.getLifetime(), xa, ya, za, yellowMagicParticleData.getTint(), yellowMagicParticleData.getDiameter());
        // The sprite set is applied once here; the particle's tick never touches sprites again.
        yellowMagicParticle.m_108335_(this.sprites);

        return yellowMagicParticle;
    }
}
