// Stand-in for Forge's server lifecycle event: plain (the server that is starting or stopping).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerLifecycleEvent extends Event
{
    protected final MinecraftServer server;

    public ServerLifecycleEvent(MinecraftServer server)
    {
        this.server = server;
    }

    public MinecraftServer getServer()
    {
        return this.server;
    }
}
