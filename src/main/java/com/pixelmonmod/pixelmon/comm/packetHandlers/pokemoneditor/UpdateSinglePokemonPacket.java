/*
 * A presence flag comes before the Pokémon data, so an emptied slot can be sent as null. The
 * client handler copies ServerStorageDisplay.editedPokemon, pads the copy with nulls up to the
 * slot and sets the slot. It then puts the copy in place of the old list, leaving the old list
 * object unchanged.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * One slot of the party shown in the editor changed on the server: the editor's copy of it (null
 * when the slot is now empty).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateSinglePokemonPacket extends AbstractPixelmonPacket {
    private int slot;
    @Nullable
    private Pokemon pokemon;

    public UpdateSinglePokemonPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateSinglePokemonPacket(int slot, @Nullable Pokemon pokemon) {
        this();
        this.slot = slot;
        this.pokemon = pokemon;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
        // Presence flag: decode reads it first and reads Pokémon data only when it is true.
        buffer.writeBoolean(this.pokemon != null);
        if (this.pokemon != null) {
            this.pokemon.writeToByteBuffer(buffer, EnumUpdateType.ALL);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        // A received Pokémon starts out with a random UUID before its data is read with
        // EnumUpdateType.ALL.
        this.pokemon = buffer.readBoolean() ? PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.ALL) : null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        List<Pokemon> party = new ArrayList<>(ServerStorageDisplay.editedPokemon);
        // Pads with nulls so that set stays in bounds. For slot 4 on a list of 2, three nulls are
        // added (sizes 3, 4 and 5), and then index 4 is set.
        while (party.size() <= this.slot) {
            party.add(null);
        }
        party.set(this.slot, this.pokemon);
        // The reference is replaced instead of the list being edited in place, so code still
        // holding the old list does not see the change.
        ServerStorageDisplay.editedPokemon = party;
    }
}
