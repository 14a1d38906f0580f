// Stand-in for Forge's logical side: plain (client or server half of the game logic).
package net.minecraftforge.fml;

public enum LogicalSide
{
    CLIENT,
    SERVER;

    public boolean isServer()
    {
        return this == SERVER;
    }

    public boolean isClient()
    {
        return this == CLIENT;
    }
}
