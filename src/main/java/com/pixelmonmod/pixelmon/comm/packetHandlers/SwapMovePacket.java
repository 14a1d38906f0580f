/*
 * Swaps two moves of a stored Pokémon when its owner's client asks. The two indices travel as
 * single bytes after the position and the two UUID halves, in the same order for encode and
 * decode. The server rejects indices outside 0 to 3, uses party storage for box -1 and the PC for
 * any other box, and swaps only when the slot still holds the Pokémon with the given UUID.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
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
public class SwapMovePacket extends AbstractPixelmonPacket {
    private StoragePosition position;
    private UUID pokemonUUID;
    /**
     * Move slot indices; handlePacket accepts only 0 to 3.
     */
    private int selected;
    private int clicked;

    public SwapMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SwapMovePacket(StoragePosition position, UUID pokemonUUID, int selected, int clicked) {
        super(PacketDirection.PLAY_SERVER, true);

        this.position = position;
        this.pokemonUUID = pokemonUUID;
        this.selected = selected;
        this.clicked = clicked;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = StoragePosition.decode(buffer);
        this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
        // readByte is signed, so a written 200 comes back as -56 and is then rejected by the range
        // checks.
        this.selected = buffer.readByte();
        this.clicked = buffer.readByte();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.position.encode(buffer);
        buffer.writeLong(this.pokemonUUID.getMostSignificantBits());
        buffer.writeLong(this.pokemonUUID.getLeastSignificantBits());
        buffer.writeByte(this.selected);
        buffer.writeByte(this.clicked);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        // Both indices are checked before any storage lookup, so a value of 4 or -1 ends the
        // handler without touching storage.
        if (this.selected <= -1 || this.selected >= 4) return;
        if (this.clicked <= -1 || this.clicked >= 4) return;
        PokemonStorage storage;
        if (this.position.box == -1) {
            storage = StorageProxy.getPartyNow(player);
        } else {
            storage = StorageProxy.getPCForPlayerNow(player);
        }
        Pokemon pokemon = storage.get(this.position);

        // The UUID check stops the swap from hitting a different Pokémon that now sits in the same
        // slot.
        if (pokemon == null || !pokemon.getUUID().equals(this.pokemonUUID)) return;
        pokemon.getMoveset().swap(this.selected, this.clicked);
    }
}
