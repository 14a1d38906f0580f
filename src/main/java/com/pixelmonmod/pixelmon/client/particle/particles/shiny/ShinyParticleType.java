/*
 * Ties ShinyParticleData to a particle type, so both the DESERIALIZER given to the super
 * constructor and the CODEC returned here come from the data class.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shiny;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class ShinyParticleType extends ParticleType<ShinyParticleData> {
    private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

    public ShinyParticleType() {
        super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, ShinyParticleData.DESERIALIZER);
    }

    @Override
    public Codec<ShinyParticleData> m_7652_() {
        return ShinyParticleData.CODEC;
    }
}
