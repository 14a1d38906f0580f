/*
 * Defines biome tag keys in the pixelmon namespace, named for hours of harsh sunlight; which
 * biomes belong to each tag is not set here. The keys are built when the class is first
 * initialized. The empty bootstrap only forces that initialization.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class PixelmonBiomeTags
{
    public static final TagKey<Biome> ONE_HOUR_HARSH_SUNLIGHT = create(ResourceLocationHelper.of("pixelmon", "one_hour_harsh_sunlight"));
    public static final TagKey<Biome> TWO_HOURS_HARSH_SUNLIGHT = create(ResourceLocationHelper.of("pixelmon", "two_hours_harsh_sunlight"));
    public static final TagKey<Biome> FOUR_HOURS_HARSH_SUNLIGHT = create(ResourceLocationHelper.of("pixelmon", "four_hours_harsh_sunlight"));
    public static final TagKey<Biome> SIX_HOURS_HARSH_SUNLIGHT = create(ResourceLocationHelper.of("pixelmon", "six_hours_harsh_sunlight"));
    public static final TagKey<Biome> EIGHT_HOURS_HARSH_SUNLIGHT = create(ResourceLocationHelper.of("pixelmon", "eight_hours_harsh_sunlight"));
    
    /**
     * All five constants go through here, so they share the registry key Registries.f_256952_.
     */
    public static TagKey<Biome> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.f_256952_, name);
    }

    /**
     * No body; a call only makes the JVM run the class's static initializers if they have not run
     * yet, creating the tag keys above.
     */
    public static void bootstrap()
    {
    }
}
