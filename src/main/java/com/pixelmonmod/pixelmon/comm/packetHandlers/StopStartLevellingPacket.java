/*
 * Toggles whether a stored Pokémon gains levels, at a client's request that names its slot and
 * UUID. encode writes the position through StoragePosition.encode and then the UUID as two longs,
 * and decode reads them back in the same order. The server looks the Pokémon up for the sender,
 * checks that the UUID still matches and flips doesLevel, without sending any reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class StopStartLevellingPacket extends AbstractPixelmonPacket {
    private StoragePosition position;
    private UUID pokemonUUID;

    public StopStartLevellingPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public StopStartLevellingPacket(StoragePosition position, UUID pokemonUUID) {
        super(PacketDirection.PLAY_SERVER, true);

        this.position = position;
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = StoragePosition.decode(buffer);
        this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.position.encode(buffer);
        buffer.writeLong(this.pokemonUUID.getMostSignificantBits());
        buffer.writeLong(this.pokemonUUID.getLeastSignificantBits());
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        // join waits for the lookup to finish before the UUID check runs.
        Pokemon pokemon = StorageProxy.getPokemon(player, this.position).join();
        if (pokemon == null || !pokemon.getUUID().equals(this.pokemonUUID)) return;
        // The packet carries no target value, so sending it twice restores the original setting.
        pokemon.setDoesLevel(!pokemon.doesLevel());
    }
}
