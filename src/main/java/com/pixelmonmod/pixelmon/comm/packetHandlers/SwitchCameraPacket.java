/*
 * On the client, passes CameraType.FIRST_PERSON to m_92157_ on Minecraft's f_91066_, but only
 * while ClientProxy.camera is set. The packet has no payload.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class SwitchCameraPacket extends AbstractPixelmonPacket {
    public SwitchCameraPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    @OnlyIn(value = Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        // When ClientProxy.camera is null the packet does nothing, so the camera setting is left
        // as it is.
        if (ClientProxy.camera != null) Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }
}
