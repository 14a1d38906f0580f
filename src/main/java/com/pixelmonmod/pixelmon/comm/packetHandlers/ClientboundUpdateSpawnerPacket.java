/*
 * Sends a spawner's data to the client so it can update the matching tile entity. decode fills a
 * fresh PixelmonSpawnerData through readPacketData, which mirrors writePacketData in encode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.PixelmonSpawnerData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sent to the client to update a Pixelmon spawner's tile entity data.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientboundUpdateSpawnerPacket extends AbstractPixelmonPacket {

    private PixelmonSpawnerData data;

    /**
     * These constructors leave sync false, so the base handle runs handlePacket directly when the
     * packet arrives, not through the context's queue.
     */
    public ClientboundUpdateSpawnerPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public ClientboundUpdateSpawnerPacket(PixelmonSpawnerData data) {
        super(PacketDirection.PLAY_CLIENT);
        this.data = data;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.data = new PixelmonSpawnerData();
        this.data.readPacketData(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.data.writePacketData(buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Because of that, the update itself is passed to execute on the object
        // Minecraft.m_91087_() returns, and f_91073_ is read only when that task runs.
        Minecraft.m_91087_().execute(() -> this.data.updateTileEntity(Minecraft.m_91087_().f_91073_));
    }
}
