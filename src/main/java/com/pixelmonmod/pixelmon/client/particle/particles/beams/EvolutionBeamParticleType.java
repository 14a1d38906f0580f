/*
 * Defines the particle type for evolution beams and ties it to EvolutionBeamParticleData's
 * deserializer and codec.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class EvolutionBeamParticleType extends ParticleType<EvolutionBeamParticleData> {
    private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

    public EvolutionBeamParticleType() {
        // The static flag, false, goes to the ParticleType constructor together with the
        // DESERIALIZER used for command and network reads.
        super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, EvolutionBeamParticleData.DESERIALIZER);
    }

    @Override
    public Codec<EvolutionBeamParticleData> m_7652_() {
        return EvolutionBeamParticleData.CODEC;
    }
}
