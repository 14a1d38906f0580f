/*
 * Binds the shadow data to a particle type by passing false and ShadowParticleData.DESERIALIZER to
 * ParticleType, while m_7652_ returns ShadowParticleData.CODEC, so every serialized form of the
 * data comes from that class.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shadow;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class ShadowParticleType extends ParticleType<ShadowParticleData> {
    private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

    public ShadowParticleType() {
        super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, ShadowParticleData.DESERIALIZER);
    }


    @Override
    public Codec<ShadowParticleData> m_7652_() {
        return ShadowParticleData.CODEC;
    }
}
