/*
 * Turns each ShadowParticleData into a ShadowParticle, passing on its lifetime, tint and diameter
 * along with the sprite set held since construction.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shadow;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class ShadowParticleFactory implements ParticleProvider<ShadowParticleData> {

    /**
     * The same sprite set goes to every particle this factory makes.
     */
    private final SpriteSet sprites;

    public ShadowParticleFactory(SpriteSet sprite) {
        this.sprites = sprite;
    }

    @Override
    @Nullable
    public Particle m_6966_(ShadowParticleData shadowParticleData, ClientLevel world, double x, double y, double z, double xa, double ya, double za) {
        // The diameter becomes the particle's scale on both axes, and the tint's alpha becomes its
        // transparency.
        ShadowParticle shadowParticle = new ShadowParticle(world, x, y, z, shadowParticleData.getLifetime(), xa, ya, za, shadowParticleData.getTint(), shadowParticleData.getDiameter(), this.sprites);
        // Starts on the set's first sprite, and ShadowParticle then steps through it frame by frame
        // as it ages.
        shadowParticle.m_108339_(this.sprites);

        return shadowParticle;
    }
}
