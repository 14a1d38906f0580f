/*
 * Ties SlingRingParticleData to a particle type: the super constructor gets the data's
 * DESERIALIZER, and the codec method hands back the data's CODEC.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.slingring;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class SlingRingParticleType extends ParticleType<SlingRingParticleData> {
    private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

    public SlingRingParticleType() {
        super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, SlingRingParticleData.DESERIALIZER);
    }

    @Override
    public Codec<SlingRingParticleData> m_7652_() {
        return SlingRingParticleData.CODEC;
    }
}
