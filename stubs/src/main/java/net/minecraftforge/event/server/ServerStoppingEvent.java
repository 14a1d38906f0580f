// Stand-in for Forge's ServerStoppingEvent: plain (posted on MinecraftForge.EVENT_BUS: the server begins to stop).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent
{
    public ServerStoppingEvent(MinecraftServer server)
    {
        super(server);
    }
}
