// Stand-in for Forge's per-connection network context: plain (the connection type kept for each connection).
package net.minecraftforge.network;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.Connection;

public class NetworkContext
{
    private static final Map<Connection, NetworkContext> CONTEXTS = Collections.synchronizedMap(new WeakHashMap<>());

    private ConnectionType type = ConnectionType.MODDED;

    public static NetworkContext get(Connection connection)
    {
        return CONTEXTS.computeIfAbsent(connection, c -> new NetworkContext());
    }

    public ConnectionType getType()
    {
        return this.type;
    }

    public void setConnectionType(ConnectionType type)
    {
        this.type = type;
    }
}
