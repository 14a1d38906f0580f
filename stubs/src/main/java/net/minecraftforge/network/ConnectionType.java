// Stand-in for Forge's connection type: plain (whether the other end runs Forge).
package net.minecraftforge.network;

public enum ConnectionType
{
    MODDED,
    VANILLA;

    public boolean isVanilla()
    {
        return this == VANILLA;
    }
}
