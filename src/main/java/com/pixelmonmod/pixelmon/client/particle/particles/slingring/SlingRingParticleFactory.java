/*
 * Builds a SlingRingParticle for each spawn request from the request's position and velocity plus
 * the lifetime, tint and diameter in SlingRingParticleData. All particles made by one factory
 * share its single sprite set.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.slingring;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class SlingRingParticleFactory implements ParticleProvider<SlingRingParticleData> {
    private final SpriteSet sprites;

    // Particles pick their sprite from this sprite set
    public SlingRingParticleFactory(SpriteSet sprite) {
        this.sprites = sprite;
    }

    @Override
    @Nullable
    public Particle m_6966_(SlingRingParticleData slingRingParticleData, ClientLevel world, double xPos, double yPos, double zPos, double xVelocity, double yVelocity, double zVelocity) {
        // Creates a new SlingRingParticle from the given position, velocity and SlingRingParticleData
        SlingRingParticle newParticle = new SlingRingParticle(world, xPos, yPos, zPos, slingRingParticleData.getLifetime(), xVelocity, yVelocity, zVelocity, slingRingParticleData.getTint(), slingRingParticleData.getDiameter());
        newParticle.m_108335_(this.sprites);
        return newParticle;
    }
}
