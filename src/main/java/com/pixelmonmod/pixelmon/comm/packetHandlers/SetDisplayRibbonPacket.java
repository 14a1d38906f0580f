/*
 * Lets a client choose which ribbon a Pokémon displays, naming the Pokémon by storage slot plus
 * UUID. encode writes the box as a short, the order as a byte, the UUID as two longs, and then the
 * ribbon through the RIBBON_TYPE serializer. decode reads in the same order, so the two methods
 * must change together. On the server the handler picks party or PC storage, checks that the slot
 * still holds the same Pokémon, sets the ribbon and sends the sender a ClientSetPacket with the
 * Ribbons update type.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class SetDisplayRibbonPacket extends AbstractPixelmonPacket {

    private StoragePosition position;
    private UUID pokemonUUID;
    private Ribbon ribbon;

    public SetDisplayRibbonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SetDisplayRibbonPacket(StoragePosition position, UUID pokemonUUID, Ribbon ribbon) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
        this.pokemonUUID = pokemonUUID;
        this.ribbon = ribbon;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The read order must mirror encode: box as a short, then order as a byte.
        this.position = new StoragePosition(buffer.readShort(), buffer.readByte());
        // Rebuilds the UUID from the most-significant half and then the least-significant half,
        // the order in which encode writes them.
        this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
        this.ribbon = PixelmonDataSerializers.RIBBON_TYPE.m_6709_(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeShort(this.position.box);
        buffer.writeByte(this.position.order);
        buffer.writeLong(this.pokemonUUID.getMostSignificantBits());
        buffer.writeLong(this.pokemonUUID.getLeastSignificantBits());
        PixelmonDataSerializers.RIBBON_TYPE.m_6856_(buffer, this.ribbon);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        // A box of -1 selects the party; any other box value goes to the player's PC storage.
        PokemonStorage storage = this.position.box == -1 ? StorageProxy.getPartyNow(player) : StorageProxy.getPCForPlayerNow(player);
        Pokemon pokemon = storage.get(this.position);
        // The UUID match stops the change if the slot has changed since the client sent the
        // packet; a mismatch or an empty slot ends the handler with no reply.
        if (pokemon == null || !pokemon.getUUID().equals(this.pokemonUUID)) return;
        pokemon.setDisplayedRibbon(this.ribbon);
        // Only the sender receives the update, so their client view shows the new ribbon.
        NetworkHelper.sendPacket(new ClientSetPacket(storage, position, pokemon, EnumUpdateType.Ribbons), player);
    }
}
