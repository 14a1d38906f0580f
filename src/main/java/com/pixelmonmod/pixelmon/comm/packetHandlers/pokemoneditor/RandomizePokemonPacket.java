/*
 * Client-to-server request that fills all six party slots of the given player with newly created
 * Pokémon of random species. It runs only after the sender's permission check and only if the
 * party can be loaded. After the change, the whole edited party is sent back through
 * PokemonEditorItem.updateEditedPlayer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RandomizePokemonPacket extends AbstractPixelmonPacket {
    private UUID playerID;

    public RandomizePokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RandomizePokemonPacket(UUID playerUUID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.playerID = playerUUID;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerID);
    }

    public void decode(FriendlyByteBuf buffer) {
        this.playerID = buffer.m_130259_();
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (!PokemonEditorItem.checkPermission(context.getSender())) return;
        PlayerPartyStorage party = StorageProxy.getPartyNow(this.playerID);
        if (party == null) return;
        // Slots 0 to 5 are each overwritten with a new Pokémon, whatever they held before,
        // including empty slots.
        for (int i = 0; i < 6; i++)
            party.set(i, PokemonFactory.create(PixelmonSpecies.getRandomSpecies()));
        // Sends the full edited player rather than single slots, since every slot has just
        // changed.
        PokemonEditorItem.updateEditedPlayer(context.getSender(), this.playerID);
    }
}
