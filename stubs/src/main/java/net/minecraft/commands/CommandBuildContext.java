// Stand-in for Minecraft's CommandBuildContext: working (gives command arguments the registries to look items up in).
package net.minecraft.commands;

import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public interface CommandBuildContext
{
    <T> HolderLookup<T> m_227133_(ResourceKey<? extends Registry<T>> key);

    static CommandBuildContext m_255183_(RegistryAccess access)
    {
        return new CommandBuildContext()
        {
            @Override
            public <T> HolderLookup<T> m_227133_(ResourceKey<? extends Registry<T>> key)
            {
                return access.<T>m_175515_(key).m_255303_();
            }
        };
    }
}
