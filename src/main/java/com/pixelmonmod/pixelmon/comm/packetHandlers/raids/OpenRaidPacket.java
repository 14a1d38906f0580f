/*
 * Sends one raid's RaidData from the server to a client, and the client opens the raid start
 * screen for it. The field is written with RaidData.write and rebuilt with the RaidData buffer
 * constructor, so the two must keep the same layout. The no-argument constructor leaves raid null
 * until decode fills it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenRaidPacket extends AbstractPixelmonPacket {
    private RaidData raid;

    public OpenRaidPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenRaidPacket(RaidData raid) {
        this();
        this.raid = raid;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.raid = new RaidData(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.raid.write(buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handlePacket(CustomPayloadEvent.Context context) {
        // The screen is opened as a task through execute, using the raid that was decoded.
        Minecraft.m_91087_().execute(() -> RaidStartScreen.open(this.raid));
    }
}
