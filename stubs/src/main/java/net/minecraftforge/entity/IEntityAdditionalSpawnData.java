// Stand-in for Forge's IEntityAdditionalSpawnData: plain (an entity's extra data, written into its spawn packet and read back by the client's copy).
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData
{
    void writeSpawnData(FriendlyByteBuf buffer);

    void readSpawnData(FriendlyByteBuf additionalData);
}
