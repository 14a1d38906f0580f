package com.pixelmonmod.pixelmon.world.dimension;

import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;

import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registered on the MOD bus so the deferred register is set up during mod loading, before
 * registries freeze.
 */
@Mod.EventBusSubscriber(modid="pixelmon", bus=Mod.EventBusSubscriber.Bus.MOD)
public class DimensionRegistration {
    public static final DeferredRegister<WorldCarver<?>> WORLD_CARVERS = DeferredRegister.create(ForgeRegistries.WORLD_CARVERS, "pixelmon");
    /**
     * Registry name "ultra_space_carver" is what data files refer to; renaming it breaks existing
     * references.
     */
    public static final RegistryObject<UltraSpaceCaveCarver> ULTRA_SPACE_CARVER = WORLD_CARVERS.register("ultra_space_carver", () -> new UltraSpaceCaveCarver(CaveCarverConfiguration.f_159154_));
}
