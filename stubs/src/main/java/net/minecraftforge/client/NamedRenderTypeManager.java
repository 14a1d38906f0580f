// Stand-in for Forge's client NamedRenderTypeManager: plain (render type groups by name: solid, cutout, cutout_mipped, translucent).
package net.minecraftforge.client;

import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class NamedRenderTypeManager {
    /**
     * Each group repeats its block render type as the entity type, whereas Forge pairs each group
     * with a separate entity-side type.
     */
    private static final Map<ResourceLocation, RenderTypeGroup> RENDER_TYPES = Map.of(
            new ResourceLocation("solid"), new RenderTypeGroup(RenderType.m_110451_(), RenderType.m_110451_()),
            new ResourceLocation("cutout"), new RenderTypeGroup(RenderType.m_110463_(), RenderType.m_110463_()),
            new ResourceLocation("cutout_mipped"), new RenderTypeGroup(RenderType.m_110457_(), RenderType.m_110457_()),
            new ResourceLocation("translucent"), new RenderTypeGroup(RenderType.m_110466_(), RenderType.m_110466_()));

    public static RenderTypeGroup get(ResourceLocation name) {
        return RENDER_TYPES.getOrDefault(name, RenderTypeGroup.EMPTY);
    }
}
