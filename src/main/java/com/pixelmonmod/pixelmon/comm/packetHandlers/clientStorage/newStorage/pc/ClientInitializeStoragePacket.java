/*
 * Carries a whole Pokémon storage from server to client so the client can cache it by UUID. encode
 * writes the storage type, its UUID and then the storage's own encoding. decode reads the type
 * key, looks it up in the storage type registry, builds a storage of that type with the UUID and
 * lets it decode the rest. handlePacket puts the result in ClientStorageManager's cache, where
 * ClientChangeOpenPCPacket later looks storages up by UUID.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageType;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientInitializeStoragePacket extends AbstractPixelmonPacket
{
    private PokemonStorage storage;

    public ClientInitializeStoragePacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientInitializeStoragePacket(PokemonStorage storage)
    {
        super(PacketDirection.PLAY_CLIENT, true);
        // The sending-side constructor rejects null at once, because encode reads the type and
        // UUID from the storage.
        Preconditions.checkNotNull(storage);
        this.storage = storage;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130085_(storage.getStorageType());
        buffer.m_130077_(storage.getUniqueId());
        this.storage.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        ResourceLocation typeKey = buffer.m_130281_();
        StorageType<?> type = PixelmonRegistry.getStorageType().getValue(typeKey);
        // An unregistered key cannot be turned into a storage, and the rest of the buffer cannot
        // be parsed without one, so decoding stops with an exception.
        if (type == null)
        {
            throw new IllegalArgumentException("Unknown storage type: " + typeKey);
        }
        else
        {
            UUID uuid = buffer.m_130259_();
            PokemonStorage storage = type.create(uuid);
            // The storage has to be created from its type before its body is read, because decode
            // is called on the concrete storage instance.
            storage.decode(buffer);
            this.storage = storage;
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        ClientStorageManager.cacheStorage(this.storage.getUniqueId(), this.storage);
    }
}
