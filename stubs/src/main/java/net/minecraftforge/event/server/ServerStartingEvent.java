// Stand-in for Forge's ServerStartingEvent: plain (posted on MinecraftForge.EVENT_BUS: worlds loaded, commands registered).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent
{
    public ServerStartingEvent(MinecraftServer server)
    {
        super(server);
    }
}
