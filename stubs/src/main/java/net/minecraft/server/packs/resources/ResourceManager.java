// Stand-in for Minecraft's ResourceManager: working (finds and lists the files of the loaded packs).
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider
{
    Set<String> m_7187_();

    List<Resource> m_213829_(ResourceLocation location);

    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);

    Map<ResourceLocation, List<Resource>> m_214160_(String path, Predicate<ResourceLocation> filter);
}
