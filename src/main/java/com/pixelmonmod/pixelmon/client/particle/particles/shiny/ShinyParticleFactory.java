/*
 * Builds a ShinyParticle for each spawn request, using the request's position and velocity plus
 * the lifetime, tint and diameter carried in ShinyParticleData. The single sprite set held by the
 * factory is given to every particle it creates.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shiny;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class ShinyParticleFactory implements ParticleProvider<ShinyParticleData> {
    private final SpriteSet sprites;

    // Particles pick their sprite from this sprite set
    public ShinyParticleFactory(SpriteSet sprite) {
        this.sprites = sprite;
    }

    @Override
    @Nullable
    public Particle m_6966_(ShinyParticleData shinyParticleData, ClientLevel world, double xPos, double yPos, double zPos, double xVelocity, double yVelocity, double zVelocity) {
        // Creates a new ShinyParticle from the given position, velocity and ShinyParticleData
        ShinyParticle newParticle = new ShinyParticle(world, xPos, yPos, zPos, shinyParticleData.getLifetime(), xVelocity, yVelocity, zVelocity, shinyParticleData.getTint(), shinyParticleData.getDiameter());
        // The sprite is picked after construction, so the particle's colour and size are already
        // set when the sprite is chosen.
        newParticle.m_108335_(this.sprites);
        return newParticle;
    }
}
