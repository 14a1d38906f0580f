/*
 * Updates the client's copy of the partner's offered Pokémon in ClientTradingManager, either
 * replacing it with a Pokémon and its stats or clearing both. A leading boolean picks the case:
 * true means nothing else follows, and false means the Pokémon and then its stats follow. Both
 * ready flags are reset in either case, so any change to the offer makes both players confirm
 * again.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sets or clears the client's trade target Pixelmon and resets both ready states
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetTradeTargetPacket extends AbstractPixelmonPacket
{
    private Pokemon data;
    private PixelmonStatsData stats;

    public SetTradeTargetPacket()
    {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SetTradeTargetPacket(Pokemon data, PixelmonStatsData stats)
    {
        super(PacketDirection.PLAY_CLIENT);
        this.data = data;
        this.stats = stats;
    }

    /**
     * Defaults to false, so a packet made with the Pokémon-and-stats constructor encodes the full
     * body. The boolean constructor given true sends only this flag.
     */
    boolean clear = false;
    public SetTradeTargetPacket(boolean clear)
    {
        super(PacketDirection.PLAY_CLIENT);
        this.clear = clear;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeBoolean(clear);
        if(!clear)
        {
            // Reached only when clear is false. It then calls data and stats directly, so both
            // must be set.
            this.data.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
            this.stats.writePacketData(buffer);
        }
    }


    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.clear = buffer.readBoolean();
        if (!clear)
        {
            // The Pokémon is created with a random UUID before its fields are read from the
            // buffer. Reading must follow the write order, Pokémon before stats.
            this.data = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.CLIENT);
            stats = new PixelmonStatsData();
            stats.readPacketData(buffer);
        }
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        if(clear)
        {
            ClientTradingManager.tradeTarget = null;
            ClientTradingManager.tradeTargetStats = null;
            ClientTradingManager.player1Ready = false;
            ClientTradingManager.player2Ready = false;
        }
        else
        {
            ClientTradingManager.tradeTarget = data;
            ClientTradingManager.tradeTargetStats = stats;
            ClientTradingManager.player1Ready = false;
            ClientTradingManager.player2Ready = false;
        }
    }
}
