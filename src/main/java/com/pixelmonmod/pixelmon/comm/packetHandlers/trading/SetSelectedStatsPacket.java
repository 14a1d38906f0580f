/*
 * Delivers the stats of the Pokémon picked for the current trade and stores them in the static
 * ClientTradingManager.selectedStats, replacing the previous value. The payload layout is whatever
 * PixelmonStatsData writes and reads.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sets the stats of the Pixelmon selected for the current trade on the client
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetSelectedStatsPacket extends AbstractPixelmonPacket
{
    private PixelmonStatsData stats;

    public SetSelectedStatsPacket()
    {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SetSelectedStatsPacket(PixelmonStatsData stats)
    {
        super(PacketDirection.PLAY_CLIENT);
        this.stats = stats;
    }


    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        // Requires stats to be set, so only packets built with the stats constructor can be
        // encoded.
        this.stats.writePacketData(buffer);
    }


    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        // A fresh PixelmonStatsData is made for each packet, so each stored value is a distinct
        // object.
        this.stats = new PixelmonStatsData();
        this.stats.readPacketData(buffer);
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        ClientTradingManager.selectedStats = this.stats;
    }
}
