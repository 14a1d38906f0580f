/*
 * Sends an array of Pokémon battle data to the client, which stores it either as the opponents or
 * as its own team depending on a flag. Encoding skips null entries and writes their count first,
 * so the decoded array has no gaps and may be shorter than the sender's.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetPokemonBattleDataPacket extends AbstractPixelmonPacket {
    private PixelmonClientData[] data;
    private boolean isOpponent;

    public SetPokemonBattleDataPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetPokemonBattleDataPacket(PixelmonClientData[] controlledPokemon) {
        // With no flag given, the data is treated as opponents.
        this(controlledPokemon, true);
    }

    public SetPokemonBattleDataPacket(PixelmonClientData[] controlledPokemon, boolean isOpponent) {
        super(PacketDirection.PLAY_CLIENT, true);
        this.data = controlledPokemon;
        this.isOpponent = isOpponent;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Counts only non-null entries. For example, an array of three with one null writes a
        // count of 2, followed by two encoded entries.
        int numPokemon = data.length;
        for(PixelmonClientData d : data) {
            if(d == null) numPokemon--;
        }
        buffer.writeShort(numPokemon);
        for(PixelmonClientData d : data){
            if(d != null) d.encodeInto(buffer);
        }
        buffer.writeBoolean(isOpponent);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The count comes back as a signed short, so a written count of 32768 or more decodes as
        // negative and the array cannot be created.
        data = new PixelmonClientData[buffer.readShort()];
        for(int i = 0; i < data.length; i++) {
            data[i] = new PixelmonClientData();
            data[i].decodeFrom(buffer);
        }
        // The flag follows all entries, so it can only be read after every entry has been decoded.
        isOpponent = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if(this.isOpponent)
            ClientProxy.battleManager.setOpponents(data);
        else
            ClientProxy.battleManager.setTeamPokemon(data);
    }
}
