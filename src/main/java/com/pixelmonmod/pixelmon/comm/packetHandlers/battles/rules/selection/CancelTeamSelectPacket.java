/*
 * Tells a client to close its team selection screen. The handler clears the current screen only
 * when it is a TeamSelectScreen, so anything else the player has open is left alone.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The team selection was cancelled (by the other side or the server): its screen closes.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CancelTeamSelectPacket extends AbstractPixelmonPacket {

    public CancelTeamSelectPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Minecraft mc = Minecraft.m_91087_();
        // If the player already left the screen, the packet finds another screen or none, and it
        // does nothing.
        if (mc.f_91080_ instanceof TeamSelectScreen) {
            mc.m_91152_(null);
        }
    }
}
