/*
 * Carries a player's reply about one Pokémon's evolution from client to server, where handlePacket
 * passes the sender and the UUID to EvolutionQueryList. The mode field picks the action. In
 * MESSAGE mode an accept flag chooses acceptQuery or declineQuery. In SPAWN_POKEMON mode
 * spawnPokemon is called and no flag is sent. The no-argument constructor leaves every field unset
 * until decode fills them.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQueryList;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class EvolutionResponsePacket extends AbstractPixelmonPacket {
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

    /**
     * accept stays false here; in SPAWN_POKEMON mode it is neither written nor read.
     */
    public EvolutionResponsePacket(UUID pokemonUUID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.pokemonUUID = pokemonUUID;
        this.mode = EvolutionResponseMode.SPAWN_POKEMON;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The mode travels as its ordinal and is read back by index into values(), so both sides
        // need the same constant order; the fields are read in the same order that encode writes
        // them.
        this.mode = EvolutionResponseMode.values()[buffer.readInt()];
        this.pokemonUUID = buffer.m_130259_();
        // The boolean is present only in MESSAGE mode, matching encode, so the two methods consume
        // exactly the same bytes.
        if (this.mode == EvolutionResponseMode.MESSAGE)
            this.accept = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.mode.ordinal());
        buffer.m_130077_(this.pokemonUUID);
        if (this.mode == EvolutionResponseMode.MESSAGE)
            buffer.writeBoolean(this.accept);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (this.mode == EvolutionResponseMode.MESSAGE) {
            if (this.accept)
                EvolutionQueryList.acceptQuery(context.getSender(), this.pokemonUUID);
            else
                EvolutionQueryList.declineQuery(context.getSender(), this.pokemonUUID);
        } else
            EvolutionQueryList.spawnPokemon(context.getSender(), this.pokemonUUID);
    }

    enum EvolutionResponseMode {
        MESSAGE, SPAWN_POKEMON
    }
}
