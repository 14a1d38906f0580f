/*
 * Sends a PixelmonSpawnerData from the server to the client, which applies it to the client's
 * level. Encoding and decoding are left to the data object's own writePacketData and
 * readPacketData.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientboundUpdateSpawnerPacket extends AbstractPixelmonPacket {

    private PixelmonSpawnerData data;

    public ClientboundUpdateSpawnerPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public ClientboundUpdateSpawnerPacket(PixelmonSpawnerData data) {
        super(PacketDirection.PLAY_SERVER);
        this.data = data;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // A new PixelmonSpawnerData is created on each decode, because the no-argument constructor
        // leaves data null.
        this.data = new PixelmonSpawnerData();
        this.data.readPacketData(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        data.writePacketData(buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(NetworkEvent.Context context) {
        // The packet is built without sync, so handlePacket runs on the network thread. The update
        // is therefore passed to the client's execute call instead of running here, and it uses
        // f_91073_.
        Minecraft.m_91087_().execute(() -> {
            data.updateTileEntity(Minecraft.m_91087_().f_91073_);
        });
    }
}
