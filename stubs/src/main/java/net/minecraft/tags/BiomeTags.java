// Stand-in for Minecraft's BiomeTags: working (biome tag keys).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags
{
    public static final TagKey<Biome> f_207611_ = m_207630_("is_forest");
    public static final TagKey<Biome> IS_FOREST = f_207611_;
    public static final TagKey<Biome> f_207620_ = m_207630_("is_mountain");
    public static final TagKey<Biome> IS_MOUNTAIN = f_207620_;
    public static final TagKey<Biome> f_207609_ = m_207630_("is_taiga");
    public static final TagKey<Biome> IS_TAIGA = f_207609_;

    private static TagKey<Biome> m_207630_(String name)
    {
        return TagKey.m_203882_(Registries.BIOME, new ResourceLocation(name));
    }

    public static TagKey<Biome> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.BIOME, name);
    }
}
