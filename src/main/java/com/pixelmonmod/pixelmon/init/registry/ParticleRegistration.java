/*
 * Registers seven particle types under the pixelmon namespace, each built by one generic helper
 * from its data class's deserializer and codec. The helper's type parameter ties both to the same
 * options class. Each type is created only when the deferred register runs its supplier.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.client.particle.particles.FlameParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.beams.EvolutionBeamParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.cyclone.CycloneParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.magic.yellow.YellowMagicParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.shadow.ShadowParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.shiny.ShinyParticleData;
import com.pixelmonmod.pixelmon.client.particle.particles.slingring.SlingRingParticleData;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types; each reads and writes its options through the data class's
 * deserializer and codec.
 */
public class ParticleRegistration {

    /**
     * Must be attached to the mod event bus, or none of the types below is created.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "pixelmon");

    /**
     * DESERIALIZER and CODEC are read as arguments when this class initializes, so each data class
     * loads with it, even though the ParticleType itself is built later.
     */
    public static final RegistryObject<ParticleType<CycloneParticleData>> CYCLONE = register("cyclone", CycloneParticleData.DESERIALIZER, CycloneParticleData.CODEC);
    public static final RegistryObject<ParticleType<EvolutionBeamParticleData>> EVOLUTION_BEAM = register("evolution_beam", EvolutionBeamParticleData.DESERIALIZER, EvolutionBeamParticleData.CODEC);
    public static final RegistryObject<ParticleType<FlameParticleData>> FLAME_PARTICLE = register("flame", FlameParticleData.DESERIALIZER, FlameParticleData.CODEC);
    public static final RegistryObject<ParticleType<ShadowParticleData>> SHADOW = register("shadow", ShadowParticleData.DESERIALIZER, ShadowParticleData.CODEC);
    public static final RegistryObject<ParticleType<ShinyParticleData>> SHINY = register("shiny", ShinyParticleData.DESERIALIZER, ShinyParticleData.CODEC);
    public static final RegistryObject<ParticleType<SlingRingParticleData>> SLING_RING = register("sling_ring", SlingRingParticleData.DESERIALIZER, SlingRingParticleData.CODEC);
    public static final RegistryObject<ParticleType<YellowMagicParticleData>> YELLOW_MAGIC = register("yellow_magic", YellowMagicParticleData.DESERIALIZER, YellowMagicParticleData.CODEC);

    /**
     * Names become registry paths, for example pixelmon:shiny.
     */
    private static <T extends ParticleOptions> RegistryObject<ParticleType<T>> register(String name, ParticleOptions.Deserializer<T> deserializer, Codec<T> codec) {
        // Subclassed anonymously so the codec captured from the argument can be returned by the
        // override; the false flag and the deserializer go to the constructor.
        return PARTICLES_TYPES.register(name, () -> new ParticleType<T>(false, deserializer) {
            @Override
            public Codec<T> m_7652_() {
                // Returns the same captured codec instance on every call.
                return codec;
            }
        });
    }
}
