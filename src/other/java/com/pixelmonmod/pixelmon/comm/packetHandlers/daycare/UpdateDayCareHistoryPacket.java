/*
 * Sends a day-care history, a list of PokemonBase entries, from server to client. It is written as
 * a count followed by each entry through PixelmonDataSerializers.POKEMON_BASE. On the client it
 * replaces the history of the party's day care.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateDayCareHistoryPacket extends AbstractPixelmonPacket {
    /**
     * Starts empty so decode can append to it. The list-taking constructor copies entries in with
     * addAll instead of keeping the caller's list.
     */
    private List<PokemonBase> history = Lists.newArrayList();
    public UpdateDayCareHistoryPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public UpdateDayCareHistoryPacket(List<PokemonBase> history) {
        this();
        this.history.addAll(history);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count prefix tells decode how many entries to read; a count of zero yields an empty
        // history.
        buffer.writeInt(history.size());
        for (PokemonBase pokemonBase : history) {
            PixelmonDataSerializers.POKEMON_BASE.m_6856_(buffer, pokemonBase);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        // Entries are appended in the order they were written.
        for (int i = 0; i < size; i++) {
            this.history.add(PixelmonDataSerializers.POKEMON_BASE.m_6709_(buffer));
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = ClientStorageManager.party;
        if (party == null)
            return;
        // This packet's own list becomes the new history. With no client party, nothing changes.
        party.getDayCare().setHistory(this.history);
    }
}
