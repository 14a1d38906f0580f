/*
 * Tells the client what now occupies one slot of its party or of a PC it has cached. The packet
 * carries the storage's UUID, the PC's box count, the position, the update types and, after a
 * presence flag, the Pokémon's data written with those types. On the client, a box of -1 selects
 * the party and any other box selects the cached storage with that UUID. That storage's box count
 * is adjusted before the slot is set, and a null Pokémon empties the slot.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The contents of one slot of a storage the client shows (its party, an open PC): the Pokémon now
 * there, or nothing.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientSetPacket extends AbstractPixelmonPacket {
    private UUID storageUUID;
    /**
     * The number of boxes of the PC the slot is in (0 for the party).
     */
    private int boxCount;
    private StoragePosition position;
    @Nullable
    private Pokemon pokemon;
    /**
     * Defaults to an empty array, so encode has a length to write even when no types are given.
     */
    private EnumUpdateType[] types = new EnumUpdateType[0];

    public ClientSetPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientSetPacket(PokemonStorage storage, StoragePosition position, @Nullable Pokemon pokemon, EnumUpdateType... types) {
        this();
        this.storageUUID = storage.getUniqueId();
        this.boxCount = storage instanceof PCStorage pc ? pc.getBoxCount() : 0;
        this.position = position;
        this.pokemon = pokemon;
        this.types = types;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.storageUUID);
        buffer.m_130130_(this.boxCount);
        this.position.encode(buffer);
        // The type count goes ahead of the types as one byte, and decode sizes its array from it.
        buffer.writeByte(this.types.length);
        for (EnumUpdateType type : this.types) {
            buffer.m_130068_(type);
        }
        // A boolean comes before the Pokémon, so an empty slot sends no Pokémon data at all.
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            this.pokemon.writeToByteBuffer(buffer, this.types);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.storageUUID = buffer.m_130259_();
        this.boxCount = buffer.m_130242_();
        this.position = StoragePosition.decode(buffer);
        this.types = new EnumUpdateType[buffer.readByte()];
        for (int i = 0; i < this.types.length; i++) {
            this.types[i] = buffer.m_130066_(EnumUpdateType.class);
        }
        // The types read above are given to readFromByteBuffer, matching those encode passed to
        // writeToByteBuffer. The new Pokémon starts with a random UUID before its data is read
        // into it.
        this.pokemon = buffer.readBoolean() ? PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, this.types) : null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PokemonStorage storage = this.position.box == -1 ? ClientStorageManager.party() : ClientStorageManager.cachedStorage(this.storageUUID, ClientStorageManager.openPC());
        // Without the party or a cached storage for that UUID there is nowhere to put the slot, so
        // the update is dropped.
        if (storage != null) {
            if (storage instanceof PCStorage pc && this.boxCount != pc.getBoxCount()) {
                pc.setBoxCount(this.boxCount);
            }
            storage.set(this.position, this.pokemon);
        }
    }
}
