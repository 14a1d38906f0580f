// Stand-in for Forge's entity spawn packet: plain (what a custom client factory reads: the entity position and the extra spawn data).
package net.minecraftforge.network.packets;

import net.minecraft.network.FriendlyByteBuf;

public class SpawnEntity
{
    private final double posX;
    private final double posY;
    private final double posZ;
    private final FriendlyByteBuf additionalData;

    public SpawnEntity(double posX, double posY, double posZ, FriendlyByteBuf additionalData)
    {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.additionalData = additionalData;
    }

    public double getPosX()
    {
        return this.posX;
    }

    public double getPosY()
    {
        return this.posY;
    }

    public double getPosZ()
    {
        return this.posZ;
    }

    public FriendlyByteBuf getAdditionalData()
    {
        return this.additionalData;
    }
}
