/*
 * Sends one Pokémon's status value from server to client and applies it there. The server builds
 * it with a UUID and an int, and encode writes them. The client fills a no-argument instance
 * through decode, then process copies the int onto the matching PixelmonClientData.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class StatusUpdateTask extends BattleTaskPacket
{
    private UUID pokemonUUID;
    /**
     * Stays -1 until the two-argument constructor or decode sets it.
     */
    private int status = -1;

    public StatusUpdateTask() {
    }

    public StatusUpdateTask(UUID pokemonUUID, int status) {
        this.pokemonUUID = pokemonUUID;
        this.status = status;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // Looks the Pokémon up through the static ClientProxy.battleManager, not the bm argument;
        // an unknown UUID gives null and the packet changes nothing.
        PixelmonClientData pc = ClientProxy.battleManager.getPokemon(this.pokemonUUID);
        if (pc != null) pc.status = status;
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        return this.pokemonUUID;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Must read in the same order encode writes: the UUID first, then the int.
        this.pokemonUUID = buffer.m_130259_();
        this.status = buffer.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.status);
    }
}
