/*
 * Server-to-client signal that carries no data, since encode and decode write and read nothing; on
 * arrival the handler queues RaidStartScreen.close on the client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CloseRaidPacket extends AbstractPixelmonPacket {

    public CloseRaidPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
    }

    @Override
    public void handlePacket(CustomPayloadEvent.Context context) {
        // The close is handed to execute as a task instead of being called straight from the
        // handler, so the screen change runs through the client's own task queue.
        Minecraft.m_91087_().execute(RaidStartScreen::close);
    }
}
