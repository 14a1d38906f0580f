// Stand-in for Forge's AddReloadListenerEvent: plain (collects the reload listeners that read the datapacks; the server runs them in order).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event
{
    private final List<PreparableReloadListener> listeners = new ArrayList<>();
    private final ReloadableServerResources serverResources;
    private final RegistryAccess registryAccess;

    public AddReloadListenerEvent(ReloadableServerResources serverResources, RegistryAccess registryAccess)
    {
        this.serverResources = serverResources;
        this.registryAccess = registryAccess;
    }

    public void addListener(PreparableReloadListener listener)
    {
        // The listener is stored as given, while Forge wraps each one so that it is skipped when
        // mod loading has failed.
        this.listeners.add(listener);
    }

    public List<PreparableReloadListener> getListeners()
    {
        return Collections.unmodifiableList(this.listeners);
    }

    public ReloadableServerResources getServerResources()
    {
        return this.serverResources;
    }

    public RegistryAccess getRegistryAccess()
    {
        return this.registryAccess;
    }
}
