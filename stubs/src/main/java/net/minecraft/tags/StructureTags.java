// Stand-in for Minecraft's StructureTags: working (structure tag keys).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags
{
    public static final TagKey<Structure> f_215882_ = m_215895_("village");

    private static TagKey<Structure> m_215895_(String name)
    {
        return TagKey.m_203882_(Registries.f_256944_, new ResourceLocation(name));
    }
}
