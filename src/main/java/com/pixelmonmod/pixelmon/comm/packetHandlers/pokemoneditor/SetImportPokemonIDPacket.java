/*
 * Carries the slot as one signed byte, followed by the UUID. The client handler sets that UUID on
 * the Pokémon already at that index of ServerStorageDisplay.editedPokemon, changing the object in
 * place, so the rest of its data stays as it was.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The UUID the server gave a Pokémon imported into a slot of the edited party, so the editor's
 * copy refers to the same Pokémon.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetImportPokemonIDPacket extends AbstractPixelmonPacket {
    /**
     * Index into ServerStorageDisplay.editedPokemon; its bounds are checked on arrival.
     */
    private int slot;
    private UUID pokemonUUID;

    public SetImportPokemonIDPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetImportPokemonIDPacket(int slot, UUID pokemonUUID) {
        this();
        this.slot = slot;
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
        buffer.m_130077_(this.pokemonUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        this.pokemonUUID = buffer.m_130259_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Out-of-range slots, including negative ones from the signed byte, are ignored instead of
        // throwing.
        if (this.slot < 0 || this.slot >= ServerStorageDisplay.editedPokemon.size()) {
            return;
        }
        Pokemon pokemon = ServerStorageDisplay.editedPokemon.get(this.slot);
        // An empty (null) slot is left as it is.
        if (pokemon != null) {
            pokemon.setUUID(this.pokemonUUID);
        }
    }
}
