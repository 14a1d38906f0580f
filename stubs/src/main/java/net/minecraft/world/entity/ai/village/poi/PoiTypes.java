// Stand-in for Minecraft's PoiTypes: plain (keys of the point-of-interest kinds this code names).
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PoiTypes {
    public static final ResourceKey<PoiType> f_218062_ = ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation("minecraft", "beehive"));
    public static final ResourceKey<PoiType> f_218063_ = ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation("minecraft", "bee_nest"));
}
