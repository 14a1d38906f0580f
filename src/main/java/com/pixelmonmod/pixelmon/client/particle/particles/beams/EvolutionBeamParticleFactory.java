/*
 * Creates an EvolutionBeamParticle on the client from the data's beam count, lifetime, tint and
 * diameter plus the spawn position and velocity, and gives each particle the sprite set this
 * provider was built with.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class EvolutionBeamParticleFactory implements ParticleProvider<EvolutionBeamParticleData> {
    private final SpriteSet sprites;

    public EvolutionBeamParticleFactory(SpriteSet sprite) {
        this.sprites = sprite;
    }

    @Nullable
    @Override
    public Particle m_6966_(EvolutionBeamParticleData evolutionBeamParticleData, ClientLevel world, double xPos, double yPos, double zPos, double xVelocity, double yVelocity, double zVelocity) {
        EvolutionBeamParticle newParticle = new EvolutionBeamParticle(world, xPos, yPos, zPos, evolutionBeamParticleData.getBeams(), evolutionBeamParticleData.getLifetime(), xVelocity, yVelocity, zVelocity, evolutionBeamParticleData.getTint(), evolutionBeamParticleData.getDiameter(), this.sprites);
        // The sprite set passed to the constructor is also handed to the new particle through
        // m_108335_ before the particle is returned.
        newParticle.m_108335_(this.sprites);
        return newParticle;
    }
}
