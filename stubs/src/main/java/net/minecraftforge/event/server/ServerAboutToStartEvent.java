// Stand-in for Forge's ServerAboutToStartEvent: plain (posted on MinecraftForge.EVENT_BUS: before the worlds load).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent
{
    public ServerAboutToStartEvent(MinecraftServer server)
    {
        super(server);
    }
}
