// Stand-in for Forge's network direction: plain (which way a message travels).
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection
{
    PLAY_TO_SERVER(LogicalSide.CLIENT),
    PLAY_TO_CLIENT(LogicalSide.SERVER),
    LOGIN_TO_SERVER(LogicalSide.CLIENT),
    LOGIN_TO_CLIENT(LogicalSide.SERVER);

    private final LogicalSide origin;

    NetworkDirection(LogicalSide origin)
    {
        this.origin = origin;
    }

    public LogicalSide getOriginationSide()
    {
        return this.origin;
    }

    public LogicalSide getReceptionSide()
    {
        return this.origin == LogicalSide.SERVER ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }

    public boolean toClient()
    {
        return this.getReceptionSide() == LogicalSide.CLIENT;
    }

    public NetworkDirection reply()
    {
        return switch (this)
        {
            case PLAY_TO_SERVER -> PLAY_TO_CLIENT;
            case PLAY_TO_CLIENT -> PLAY_TO_SERVER;
            case LOGIN_TO_SERVER -> LOGIN_TO_CLIENT;
            case LOGIN_TO_CLIENT -> LOGIN_TO_SERVER;
        };
    }
}
