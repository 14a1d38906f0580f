// Stand-in for Forge's ServerStartedEvent: plain (posted on MinecraftForge.EVENT_BUS: the server is running).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent
{
    public ServerStartedEvent(MinecraftServer server)
    {
        super(server);
    }
}
