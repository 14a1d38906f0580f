package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Keys naming Pixelmon's biomes and biome tags. They only name entries, so the biomes themselves
 * must come from data under the same ids.
 */
public class PixelmonBiomes {
    // Dimensional Biomes
    public static final ResourceKey<Biome> ULTRA_JUNGLE = ResourceKey.m_135785_(Registries.f_256952_, ResourceLocationHelper.of("pixelmon", "ultra_jungle"));
    public static final ResourceKey<Biome> ULTRA_PLANT = ResourceKey.m_135785_(Registries.f_256952_, ResourceLocationHelper.of("pixelmon", "ultra_plant"));
    public static final ResourceKey<Biome> ULTRA_CRATER = ResourceKey.m_135785_(Registries.f_256952_, ResourceLocationHelper.of("pixelmon", "ultra_crater"));
    public static final ResourceKey<Biome> ULTRA_DEEP_SEA = ResourceKey.m_135785_(Registries.f_256952_, ResourceLocationHelper.of("pixelmon", "ultra_deep_sea"));
    /**
     * The tag path leaves out the ".json" suffix, and the tag file must match this exact path or the
     * tag resolves empty.
     */
    public static final TagKey<Biome> SAFARI_BIOME = TagKey.m_203882_(Registries.f_256952_, ResourceLocationHelper.of("pixelmon", "poke_ball/safari"));
}
