// Stand-in for Forge's server lifecycle hooks: working (the running server; the launcher sets it when the server starts and clears it when it stops).
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks
{
    @Nullable
    private static volatile MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer()
    {
        return currentServer;
    }

    public static void setCurrentServer(@Nullable MinecraftServer server)
    {
        currentServer = server;
    }
}
