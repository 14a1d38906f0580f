/*
 * Asks the server to rename one Pokémon in the sender's party or PC. The handler confirms that the
 * Pokémon at the given position still has the expected UUID, cleans and limits the name, then
 * posts a SetNicknameEvent. If nicknames are disabled or the event is cancelled, the client gets a
 * ClientSetPacket so its view of the nickname reverts; otherwise the event's nickname is applied.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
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
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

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
        // The fields are read in the order encode writes them: box as a short, order as a byte,
        // the UUID as two longs, then the name.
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
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // A box of -1 marks a party slot; any other box is looked up in the sender's PC.
        PokemonStorage storage = this.position.box == -1 ? StorageProxy.getPartyNow(sender) : StorageProxy.getPCForPlayerNow(sender);
        Pokemon pokemon = storage.get(this.position);
        // The UUID check stops a rename from landing on a different Pokémon if the slot's contents
        // changed after the client sent the packet.
        if (pokemon != null && pokemon.getUUID().equals(this.pokemonUUID)) {
            // The section sign is replaced with an ampersand, so sent text cannot carry
            // section-sign formatting codes.
            this.name = name.replaceAll("§", "&");

            // Length is counted after removing DENY_PATTERN matches, but any cut is made on the
            // full name; for example, an 18-character name with 4 matching characters counts as 14
            // and is kept whole, while 20 plain characters are cut to 16.
            int length = TextHelper.DENY_PATTERN.matcher(this.name).replaceAll("").length();
            if (length > 16) {
                this.name = this.name.substring(0, 16);
            }

            SetNicknameEvent event = new SetNicknameEvent(sender, pokemon, this.name);
            // When nicknames are off or the event is cancelled, the client is sent the current
            // nickname so its view reverts.
            if (!PixelmonConfigProxy.getGeneral().isAllowPokemonNicknames() || Pixelmon.EVENT_BUS.post(event)) {
                this.reply(context, new ClientSetPacket(storage, this.position, pokemon, EnumUpdateType.Nickname));
            } else {
                // event.nickname is used rather than this.name, so any change a listener made to
                // it is what gets stored.
                pokemon.setNickname(event.nickname);
            }

        }
    }
}
