/*
 * Turns CycloneParticleData into a CycloneParticle: the spawn position, velocity and the data's
 * lifetime, tint and diameter go to the particle constructor, then the particle is given the
 * sprite set received when the factory was built.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.cyclone;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

public class CycloneParticleFactory implements ParticleProvider<CycloneParticleData> {

        /**
         * Sprite set from construction, handed to every particle this factory creates.
         */
        private final SpriteSet sprites;

        public CycloneParticleFactory(SpriteSet sprite) {
            this.sprites = sprite;
        }

        @Override
        @Nullable
        public Particle m_6966_(CycloneParticleData cycloneParticleData, @Nullable ClientLevel world, double xPos, double yPos, double zPos, double xVelocity, double yVelocity, double zVelocity) {
            CycloneParticle newParticle = new CycloneParticle(world, xPos, yPos, zPos,cycloneParticleData.getLifetime(), xVelocity, yVelocity, zVelocity, cycloneParticleData.getTint(), cycloneParticleData.getDiameter());

            newParticle.m_108335_(sprites);

            return newParticle;
        }

}
