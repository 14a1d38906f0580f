/*
 * Carries a player's reply about a pending evolution from client to server and routes it to
 * EvolutionQueryList. A MESSAGE reply holds the Pokémon's UUID and an accept flag and leads to
 * acceptQuery or declineQuery. A SPAWN_POKEMON reply holds only the UUID and leads to
 * spawnPokemon. Each call passes the sending player from the network context.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQueryList;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class EvolutionResponsePacket extends AbstractPixelmonPacket {

    /**
     * Used only in MESSAGE mode; in the other mode it is neither written nor read.
     */
    private boolean accept;
    private UUID pokemonUUID;

    private EvolutionResponseMode mode;

    public EvolutionResponsePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public EvolutionResponsePacket(UUID pokemonUUID, boolean accept) {
        super(PacketDirection.PLAY_SERVER, true);
        this.pokemonUUID = pokemonUUID;
        this.accept = accept;
        this.mode = EvolutionResponseMode.MESSAGE;
    }

    public EvolutionResponsePacket(UUID pokemonUUID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.pokemonUUID = pokemonUUID;
        this.mode = EvolutionResponseMode.SPAWN_POKEMON;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The mode travels as its ordinal, so both sides need the same constant order; an index
        // outside the enum throws ArrayIndexOutOfBoundsException.
        this.mode = EvolutionResponseMode.values()[buffer.readInt()];
        pokemonUUID = buffer.m_130259_();
        if (this.mode == EvolutionResponseMode.MESSAGE)
            accept = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.mode.ordinal());
        buffer.m_130077_(pokemonUUID);
        if (this.mode == EvolutionResponseMode.MESSAGE)
            buffer.writeBoolean(accept);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        if (this.mode == EvolutionResponseMode.MESSAGE) {
            if (accept)
                EvolutionQueryList.acceptQuery(context.getSender(), pokemonUUID);
            else
                EvolutionQueryList.declineQuery(context.getSender(), pokemonUUID);
        } else {
            EvolutionQueryList.spawnPokemon(context.getSender(), pokemonUUID);
        }
    }

    /**
     * Constant order sets the wire value: MESSAGE is 0 and SPAWN_POKEMON is 1.
     */
    enum EvolutionResponseMode {
        MESSAGE,
        SPAWN_POKEMON
    }
}
