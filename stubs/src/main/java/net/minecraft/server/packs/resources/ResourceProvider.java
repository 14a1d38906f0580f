// Stand-in for Minecraft's ResourceProvider: working (finds one resource by id).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider
{
    Optional<Resource> m_213713_(ResourceLocation location);

    default Resource m_215593_(ResourceLocation location) throws FileNotFoundException
    {
        return this.m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }

    default InputStream m_215595_(ResourceLocation location) throws IOException
    {
        return this.m_215593_(location).m_215507_();
    }
}
