/*
 * Handles a client's request to rename a Pokémon, which arrives with a storage position, the
 * Pokémon's UUID and the new name. On the server it finds the slot in the party or PC, checks that
 * the UUID still matches, cleans and trims the name, then posts a nickname event. If the event is
 * cancelled, the server sends the client a Nickname update for that slot; otherwise it sets the
 * nickname.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.SetNicknameEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RenamePokemonPacket extends AbstractPixelmonPacket {
    private StoragePosition position;
    private UUID pokemonUUID;
    private String name;
    public RenamePokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RenamePokemonPacket(StoragePosition position, UUID pokemonUUID, String name) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
        this.pokemonUUID = pokemonUUID;
        this.name = name;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Mirrors encode: box as a short, order as a byte, the UUID as two longs, then the name.
        this.position = new StoragePosition(buffer.readShort(), buffer.readByte());
        this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
        this.name = buffer.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeShort(this.position.box);
        buffer.writeByte(this.position.order);
        buffer.writeLong(this.pokemonUUID.getMostSignificantBits());
        buffer.writeLong(this.pokemonUUID.getLeastSignificantBits());
        buffer.m_130070_(this.name);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer player = context.getSender();
        // A box of -1 selects the party; any other box value is looked up in the player's PC.
        PokemonStorage storage = this.position.box == -1 ? StorageProxy.getPartyNow(player) : StorageProxy.getPCForPlayerNow(player);
        Pokemon pokemon;
        // A position out of range ends handling quietly, with no reply to the client.
        try {
            pokemon = storage.get(this.position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        // The UUID check stops a rename from landing on a different Pokémon if the slot changed
        // after the client sent the request; an empty slot also does nothing.
        if (pokemon != null && pokemon.getUUID().equals(pokemonUUID)) {
            // Every § becomes &.
            this.name = name.replaceAll("§", "&");
            // Length is measured after removing DENY_PATTERN matches, but the cut is made on the
            // full name. For example, a 20-character name with no matches keeps its first 16
            // characters.
            if (TextHelper.DENY_PATTERN.matcher(name).replaceAll("").length() > 16) {
                name = name.substring(0, 16);
            }
            SetNicknameEvent event = new SetNicknameEvent(
                    player,
                    pokemon,
                    this.name
            );
            // The event bus returns true when the event was cancelled. The client is then sent a
            // ClientSetPacket for this slot so that its view matches the server again.
            if (Pixelmon.EVENT_BUS.post(event)) {
                this.reply(
                        context,
                        new ClientSetPacket(
                                storage,
                                this.position,
                                pokemon,
                                EnumUpdateType.Nickname
                        )
                );
            } else {
                // Reads the nickname from the event rather than from this.name, so the value the
                // event holds after posting is the one stored.
                pokemon.setNickname(event.nickname);
            }
        }
    }
}
