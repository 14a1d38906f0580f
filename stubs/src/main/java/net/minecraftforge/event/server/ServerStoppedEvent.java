// Stand-in for Forge's ServerStoppedEvent: plain (posted on MinecraftForge.EVENT_BUS: the server has stopped).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent
{
    public ServerStoppedEvent(MinecraftServer server)
    {
        super(server);
    }
}
