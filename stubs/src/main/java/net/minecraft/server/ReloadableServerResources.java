// Stand-in for Minecraft's ReloadableServerResources: working (what a data pack reload rebuilds: the commands and the registries it reads).
package net.minecraft.server;

import java.util.List;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class ReloadableServerResources
{
    private final RegistryAccess.Frozen registryAccess;
    private final Commands f_206847_;

    public ReloadableServerResources(RegistryAccess.Frozen registryAccess, Commands commands)
    {
        this.registryAccess = registryAccess;
        this.f_206847_ = commands;
    }

    public Commands m_206888_()
    {
        return this.f_206847_;
    }

    public RegistryAccess.Frozen registryAccess()
    {
        return this.registryAccess;
    }

    public List<PreparableReloadListener> m_206890_()
    {
        return List.of();
    }
}
