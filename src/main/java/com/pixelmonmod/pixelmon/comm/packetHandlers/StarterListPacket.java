/*
 * Tells the client to show the starter chooser. The packet has no payload and is handled only on
 * the client, and only while f_91074_ is non-null.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.starter.ChooseStarterScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class StarterListPacket extends AbstractPixelmonPacket {
    public StarterListPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @Override
    @OnlyIn(value= Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The flag is set even when a screen is already open; in that case no screen is opened
        // here.
        ServerStorageDisplay.showStarterScreen = true;

        // ChooseStarterScreen is opened only when f_91080_ is null, so a screen that is already
        // showing is not replaced.
        if (mc.f_91080_ == null) {
            mc.m_91152_(new ChooseStarterScreen());
        }
    }
}
