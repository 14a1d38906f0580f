/*
 * Declares the deferred registers for chunk-generator codecs and world carvers under the
 * "pixelmon" namespace and adds one entry to each: the debug generator codec and the Ultra Space
 * cave carver. Entries exist only after each DeferredRegister has been registered on the mod event
 * bus; calling get() on a RegistryObject before that fails.
 */
package com.pixelmonmod.pixelmon.world.dimension;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;

import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;

import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid="pixelmon", bus=Mod.EventBusSubscriber.Bus.MOD)
public class DimensionRegistration {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATOR = DeferredRegister.create(Registries.f_256783_, "pixelmon");
    /**
     * Registering the codec as "debug" lets saved settings typed pixelmon:debug decode through
     * PixelmonDebugChunkGenerator.CODEC; the supplier is invoked only when the registry fires.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> DEBUG_GENERATOR = CHUNK_GENERATOR.register("debug", () -> PixelmonDebugChunkGenerator.CODEC);
    public static final DeferredRegister<WorldCarver<?>> WORLD_CARVERS = DeferredRegister.create(ForgeRegistries.WORLD_CARVERS, "pixelmon");
    /**
     * The carver gets CaveCarverConfiguration.f_159154_ as its configuration codec, and one
     * instance is built when the register fires.
     */
    public static final RegistryObject<UltraSpaceCaveCarver> ULTRA_SPACE_CARVER = WORLD_CARVERS.register("ultra_space_carver", () -> new UltraSpaceCaveCarver(CaveCarverConfiguration.f_159154_));
}
