/*
 * Binds the yellow magic data to a particle type by passing false and the data's DESERIALIZER to
 * ParticleType, while m_7652_ returns the data's CODEC, so every serialized form comes from
 * YellowMagicParticleData.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.magic.yellow;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class YellowMagicParticleType extends ParticleType<YellowMagicParticleData> {
    private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

    public YellowMagicParticleType() {
        super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, YellowMagicParticleData.DESERIALIZER);
    }

    @Override
    public Codec<YellowMagicParticleData> m_7652_() {
        return YellowMagicParticleData.CODEC;
    }
}
