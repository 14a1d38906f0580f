/*
 * Registers the cyclone particle type with false as the first ParticleType argument and
 * CycloneParticleData's deserializer, and supplies that data's codec.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.cyclone;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class CycloneParticleType extends ParticleType<CycloneParticleData> {

        private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

        public CycloneParticleType() {
            super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, CycloneParticleData.DESERIALIZER);
        }

        @Override
        public Codec<CycloneParticleData> m_7652_() {
            return CycloneParticleData.CODEC;
        }

}
